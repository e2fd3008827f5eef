// Part of the stand-in for the ad SDK's full-screen ads (interstitial and rewarded); the ad SDK is not
// served. Shows the ad as a plain full-screen dialog with a "Close" button; never contacts anything.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolio.colorbook.R;

/** The plain full-screen view of the stand-in interstitial and rewarded ads. */
public final class AdDialog {

    /** Tag of the close button, for tests that press it as a user would. */
    public static final String CLOSE_TAG = "ad_close";

    private AdDialog() {
    }

    /**
     * Shows the dialog over {@code activity}. The "Close" button (or back) closes it, and then
     * {@code onClosed} runs once.
     */
    static Dialog show(Activity activity, Runnable onClosed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setBackgroundColor(Color.WHITE);

        TextView label = new TextView(activity);
        label.setText(R.string.label_ad);
        label.setTextColor(Color.BLACK);
        label.setGravity(Gravity.CENTER);
        content.addView(label, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button close = new Button(activity);
        close.setText(R.string.action_close);
        close.setTag(CLOSE_TAG);
        close.setOnClickListener(v -> dialog.dismiss());
        content.addView(close, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(content, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(true);
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }
}
