package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.pelvolio.colorbook.R;

/**
 * Asks the user to rate the app; the positive answer opens the app's store page (the web page when
 * no store app handles the market scheme).
 */
public class RateAppHelper {

  public void showRateDialog(Activity activity) {
    AlertDialogHelper.show(activity, true, activity.getString(R.string.title_rate_app),
        activity.getString(R.string.message_rate_app), activity.getString(R.string.action_rate),
        activity.getString(R.string.action_later), new AlertDialogHelper.DialogCallback() {
          @Override public void onPositive() {
            try {
              activity.startActivity(new Intent(Intent.ACTION_VIEW,
                  Uri.parse("market://details?id=" + activity.getPackageName())));
            } catch (ActivityNotFoundException e) {
              activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                  "https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
          }
        });
  }
}
