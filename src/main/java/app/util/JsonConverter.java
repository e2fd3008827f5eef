package app.util;

import y4.d_2;

/**
 * JSON to Java and vice-versa converter
 */
public class JsonConverter {

  /**
   * Both directions delegate to this injected instance. The converter keeps no other state.
   */
  public final d_2 gson;

  public JsonConverter(d_2 gson) {
    this.gson = gson;
  }

  public Object fromJson(String map, Class model) {
    return gson.i(map, model);
  }

  public String toJson(Object object) {
    return gson.q(object);
  }

}
