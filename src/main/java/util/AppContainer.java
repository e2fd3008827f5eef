package util;

import android.content.Context;

/**
 * The application context as the app component hands it to the fragments.
 */
public class AppContainer {

  public final Context context;

  public AppContainer(Context context) {
    this.context = context;
  }
}
