/*
 * Supplies PreferenceStore objects for injection. Each get takes a Context and a Gson from their
 * providers and builds a fresh store, so nothing is cached here. The static provide method builds
 * a store directly when both values are already at hand.
 */
package app.util;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class PreferenceStoreFactory implements Provider<PreferenceStore> {
  public final Provider<Context> contextProvider;

  public final Provider<Gson> converterProvider;

  public PreferenceStoreFactory(Provider<Context> contextProvider,
      Provider<Gson> converterProvider) {
    this.contextProvider = contextProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public PreferenceStore get() {
    // Both providers are queried on every call, context first and then the converter.
    return provide(contextProvider.get(), converterProvider.get());
  }

  public static PreferenceStoreFactory create(Provider<Context> contextProvider,
      Provider<Gson> converterProvider) {
    return new PreferenceStoreFactory(contextProvider, converterProvider);
  }

  public static PreferenceStore provide(Context context, Gson converter) {
    return new PreferenceStore(context, converter);
  }
}
