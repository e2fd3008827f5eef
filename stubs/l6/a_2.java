// Stand-in for the ad SDK's ad listener (named l6.a_2 here); the ad SDK is not served.
// The stand-in ads below call it; every method does nothing unless overridden.
package l6;

/** Hears what a stand-in ad (banner, interstitial or rewarded) does. */
public abstract class a_2 {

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
