package app.util;

import y4.d_2;

/**
 * Each get() makes a new JsonConverter around whatever gsonProvider returns at that moment.
 */
public final class JsonConverterFactory implements q6.a_2 {
  public final q6.a_2<d_2> gsonProvider;

  public JsonConverterFactory(q6.a_2<d_2> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public JsonConverter get() {
    return provide(gsonProvider.get());
  }

  public static JsonConverterFactory create(q6.a_2<d_2> gsonProvider) {
    return new JsonConverterFactory(gsonProvider);
  }

  public static JsonConverter provide(d_2 gson) {
    return new JsonConverter(gson);
  }
}
