/*
 * Shows one alert dialog at a time through a single static dialog field and sends its button
 * clicks to a caller's DialogCallback. A show request made while the current dialog is on screen
 * is dropped, not queued. Clicks are debounced through AppUtils.isRapidClick, which shares one
 * timestamp across the whole app.
 */
package app.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

public class AlertDialogHelper {

    public static AlertDialog dialog;

    public static void show(Activity context, boolean isCancelable, String title, String msg, String okBtnText, String cancelBtnText, DialogCallback dialogCallback) {
        // A new dialog is built only when none exists or the previous one is no longer showing.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new AlertDialog.Builder(context).create();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(isCancelable);
            // An empty title or button text is skipped. A button left out this way never appears,
            // so its callback method is never invoked.
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }
            dialog.setMessage(msg);
            if (!TextUtils.isEmpty(okBtnText)) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, okBtnText,
                        (dialog, which) -> onPositiveClick(dialogCallback, dialog, which));
            }
            if (!TextUtils.isEmpty(cancelBtnText)) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelBtnText,
                        (dialog, which) -> onNegativeClick(dialogCallback, dialog, which));
            }
        } else {
            return;
        }

        dialog.show();
    }

    public static void onPositiveClick(DialogCallback dialogCallback, DialogInterface dialog, int which) {
        if (AppUtils.isRapidClick()) return;
        // A click within 300 ms of the last accepted click returns early, which leaves the dialog
        // open and skips the callback.
        AlertDialogHelper.dialog.dismiss();
        dialogCallback.onPositive();
    }

    public static void onNegativeClick(DialogCallback dialogCallback, DialogInterface dialog, int which) {
        if (AppUtils.isRapidClick()) return;
        AlertDialogHelper.dialog.dismiss();
        dialogCallback.onNegative();
    }

    /**
     * onPositive must be implemented; onNegative defaults to doing nothing.
     */
    public static abstract class DialogCallback {
        public abstract void onPositive();

        public void onNegative() {
        }
    }
}
