package app.util;

import android.content.Context;

/**
 * Each get() builds a new ContextProvider from the current Context. Nothing is cached here.
 */
public final class ContextProviderFactory implements q6.a_2 {
  public final q6.a_2<Context> contextProvider;

  public ContextProviderFactory(q6.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextProvider get() {
    return provide(contextProvider.get());
  }

  public static ContextProviderFactory create(q6.a_2<Context> contextProvider) {
    return new ContextProviderFactory(contextProvider);
  }

  /**
   * Static, so a ContextProvider can be made without a factory instance.
   */
  public static ContextProvider provide(Context context) {
    return new ContextProvider(context);
  }
}
