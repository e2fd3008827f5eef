package app.util;

import android.content.Context;

/**
 * Holds the Context it was made with; ContextProviderFactory makes one per get().
 */
public class ContextProvider {

  public final Context context;

  public ContextProvider(Context context) {
    this.context = context;
  }
}
