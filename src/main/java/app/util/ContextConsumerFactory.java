/*
 * Supplies ContextConsumer objects for injection. Each get takes a Context from the provider and
 * passes it to provide, which builds a new instance, so nothing is cached. create and the
 * constructor wrap the provider in the same way.
 */
package app.util;

import android.content.Context;

import javax.inject.Provider;

public final class ContextConsumerFactory implements Provider<ContextConsumer> {
  public final Provider<Context> contextProvider;

  public ContextConsumerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextConsumer get() {
    return provide(contextProvider.get());
  }

  public static ContextConsumerFactory create(Provider<Context> contextProvider) {
    return new ContextConsumerFactory(contextProvider);
  }

  public static ContextConsumer provide(Context context) {
    return new ContextConsumer(context);
  }
}
