package app.util;

import android.content.Context;

/**
 * Holds the Context it was made with; ContextConsumerFactory makes one per get().
 */
public class ContextConsumer {

  public final Context context;

  public ContextConsumer(Context context) {
    this.context = context;
  }
}
