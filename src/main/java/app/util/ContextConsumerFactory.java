package app.util;

import android.content.Context;

/**
 * No caching here: each get() wraps the provider's current Context in a new ContextConsumer.
 */
public final class ContextConsumerFactory implements q6.a_2 {
  public final q6.a_2<Context> contextProvider;

  public ContextConsumerFactory(q6.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextConsumer get() {
    return provide(contextProvider.get());
  }

  public static ContextConsumerFactory create(q6.a_2<Context> contextProvider) {
    return new ContextConsumerFactory(contextProvider);
  }

  public static ContextConsumer provide(Context context) {
    return new ContextConsumer(context);
  }
}
