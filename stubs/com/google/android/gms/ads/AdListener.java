// Stand-in for the ad SDK's ad listener; the ad SDK is not served.
// The stand-in ads below call it; every method does nothing unless overridden.
package com.google.android.gms.ads;

/** Hears what a stand-in ad (banner, interstitial or rewarded) does. */
public abstract class AdListener {

    /** The ad has loaded (the stand-ins load at once). */
    public void onAdLoaded() {
    }

    /** The ad could not load; {@code errorCode} says why. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** The ad is shown. */
    public void onAdOpened() {
    }

    /** The ad is closed by the user. */
    public void onAdClosed() {
    }
}
