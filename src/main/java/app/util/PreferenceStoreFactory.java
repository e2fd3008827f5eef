package app.util;

import android.content.Context;

import y4.d_2;

/**
 * Both providers are resolved on every get(), giving a new PreferenceStore each time. All stores
 * read one shared file, so values still match across instances.
 */
public final class PreferenceStoreFactory implements q6.a_2 {
  public final q6.a_2<Context> contextProvider;

  public final q6.a_2<d_2> converterProvider;

  public PreferenceStoreFactory(q6.a_2<Context> contextProvider,
      q6.a_2<d_2> converterProvider) {
    this.contextProvider = contextProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public PreferenceStore get() {
    return provide(contextProvider.get(), converterProvider.get());
  }

  public static PreferenceStoreFactory create(q6.a_2<Context> contextProvider,
      q6.a_2<d_2> converterProvider) {
    return new PreferenceStoreFactory(contextProvider, converterProvider);
  }

  /**
   * Static, so a store can be built without a factory instance.
   */
  public static PreferenceStore provide(Context context, d_2 converter) {
    return new PreferenceStore(context, converter);
  }
}
