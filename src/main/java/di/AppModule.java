package di;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvolio.colorbook.ColorBook;

/**
 * Hands the application and the JSON converter to the app component.
 */
public class AppModule {

  public final ColorBook application;

  public AppModule(ColorBook application) {
    this.application = application;
  }

  public Context provideContext() {
    return application;
  }

  public Gson provideGson() {
    return new Gson();
  }
}
