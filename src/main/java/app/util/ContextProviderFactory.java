/*
 * Supplies ContextProvider objects for injection. Each get takes a Context from the provider and
 * passes it to provide, which builds a new instance, so nothing is cached. create and the
 * constructor wrap the provider in the same way.
 */
package app.util;

import android.content.Context;

import javax.inject.Provider;

public final class ContextProviderFactory implements Provider<ContextProvider> {
  public final Provider<Context> contextProvider;

  public ContextProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextProvider get() {
    return provide(contextProvider.get());
  }

  public static ContextProviderFactory create(Provider<Context> contextProvider) {
    return new ContextProviderFactory(contextProvider);
  }

  public static ContextProvider provide(Context context) {
    return new ContextProvider(context);
  }
}
