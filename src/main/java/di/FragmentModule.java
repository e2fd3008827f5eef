package di;

import android.os.Handler;
import android.os.Looper;

import app.util.RateAppHelper;

/**
 * What each fragment gets for itself: a main-thread handler and the rate-app helper.
 */
public class FragmentModule {

  public Handler provideHandler() {
    return new Handler(Looper.getMainLooper());
  }

  public RateAppHelper provideRateAppHelper() {
    return new RateAppHelper();
  }
}
