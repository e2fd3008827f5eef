/*
 * Thin wrapper over an injected Gson; both methods delegate directly, so parse errors and null
 * handling follow Gson's behaviour.
 */
package app.util;

import com.google.gson.Gson;

/**
 * JSON to Java and vice-versa converter
 */
public class JsonConverter {

  public final Gson gson;

  public JsonConverter(Gson gson) {
    this.gson = gson;
  }

  public <T> T fromJson(String json, Class<T> model) {
    return gson.fromJson(json, model);
  }

  public String toJson(Object object) {
    return gson.toJson(object);
  }

}
