/*
 * Supplies JsonConverter objects for injection. Each get pulls a Gson from its provider and wraps
 * it in a new converter, so no converter is cached here.
 */
package app.util;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class JsonConverterFactory implements Provider<JsonConverter> {
  public final Provider<Gson> gsonProvider;

  public JsonConverterFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public JsonConverter get() {
    return provide(gsonProvider.get());
  }

  public static JsonConverterFactory create(Provider<Gson> gsonProvider) {
    return new JsonConverterFactory(gsonProvider);
  }

  public static JsonConverter provide(Gson gson) {
    return new JsonConverter(gson);
  }
}
