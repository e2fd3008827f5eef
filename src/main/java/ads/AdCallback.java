package ads;

/**
 * Hears a full-screen ad handed to {@link AdManager#loadInterstitialAd(AdCallback)}. Every method
 * does nothing by default; callers override the ones they need.
 */
public abstract class AdCallback {

    /** A full-screen ad was closed by the user. */
    public void onAdClosed() {
    }

    /** The ad could not load. */
    public void onAdFailed() {
    }

    /** A full-screen ad is shown. */
    public void onAdOpened(AdEvent adEvent) {
    }

    /** Why the ad could not load; comes before {@link #onAdFailed()}. */
    public void onAdError(AdError adError) {
    }
}
