// Stand-in for the ad SDK's interstitial (full-screen) ad; the ad SDK is not served.
// Loads at once, shows as a plain full-screen dialog that the user closes, never contacts anything.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;

/** A plain interstitial: each load can be shown once. */
public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;
    private Dialog dialog;

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Loads at once and tells the listener so. */
    public void loadAd() {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isShowing() {
        return dialog != null;
    }

    /** Shows the loaded ad full screen; the listener hears onAdOpened, and onAdClosed once closed. */
    public void show(Activity activity) {
        if (!loaded || dialog != null) {
            return;
        }
        loaded = false;
        dialog = AdDialog.show(activity, this::onClosed);
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }

    protected void onClosed() {
        dialog = null;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
