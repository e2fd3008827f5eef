package ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.RewardedAd;
import com.pelvolio.colorbook.ColorBook;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The app's one ad manager: the banner, an interstitial loaded on request, and a rewarded ad that it
 * keeps loaded itself (a new one after each is shown). With IS_AD_REMOVED no interstitial loads or
 * shows and the banner is hidden.
 *
 * <p>The callback last handed to {@link #loadInterstitialAd(AdCallback)} hears onAdClosed when any
 * full-screen ad closes, the rewarded one included. A callback whose own interstitial has closed is
 * dropped, so the one handed before it is the last again.
 */
public class AdManager {

    private static final int MAX_CALLBACKS = 4;

    private final Context context;
    private final List<String> testDevices = new ArrayList<>();
    /** Callbacks handed to loadInterstitialAd, the last handed at the end. */
    private final Deque<AdCallback> callbacks = new ArrayDeque<>();
    private InterstitialAd interstitialAd;
    private RewardedVideo rewardedAd;

    public AdManager(Context context) {
        this.context = context;
        loadRewardedAd();
    }

    /** Devices that get test ads; the stand-in ads keep them only. */
    public void setTestDevices(List<String> devices) {
        testDevices.clear();
        if (devices != null) {
            testDevices.addAll(devices);
        }
    }

    /** Loads the banner into {@code adView}; with ads removed the banner is hidden instead. */
    public void loadBanner(AdView adView, AdListener listener) {
        if (adView == null) {
            return;
        }
        if (isAdRemoved()) {
            adView.setVisibility(View.GONE);
            return;
        }
        adView.setAdListener(listener);
        adView.loadAd();
    }

    public void pauseBanner(AdView adView) {
        if (adView != null) {
            adView.pause();
        }
    }

    public void resumeBanner(AdView adView) {
        if (adView != null) {
            adView.resume();
        }
    }

    public void destroyBanner(AdView adView) {
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * Loads an interstitial (unless ads are removed) and makes {@code callback} the last handed one.
     * When the interstitial closes, {@code callback} hears onAdClosed; on show onAdOpened; if it
     * cannot load, onAdError and then onAdFailed.
     */
    public void loadInterstitialAd(AdCallback callback) {
        if (callback == null) {
            return;
        }
        callbacks.remove(callback);
        callbacks.addLast(callback);
        while (callbacks.size() > MAX_CALLBACKS) {
            callbacks.removeFirst();
        }
        if (isAdRemoved()) {
            return;
        }

        InterstitialAd ad = new InterstitialAd();
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (interstitialAd == ad) {
                    interstitialAd = null;
                }
                callback.onAdError(new AdError(errorCode, "The interstitial ad failed to load."));
                callback.onAdFailed();
            }

            @Override
            public void onAdOpened() {
                // Shown once: no longer ready.
                if (interstitialAd == ad) {
                    interstitialAd = null;
                }
                callback.onAdOpened(new AdEvent(AdEvent.INTERSTITIAL, "opened"));
            }

            @Override
            public void onAdClosed() {
                callbacks.remove(callback);
                callback.onAdClosed();
            }
        });
        ad.loadAd();
    }

    /** Sets the ready interstitial; null drops it. */
    public void setInterstitialAd(InterstitialAd ad) {
        interstitialAd = ad;
    }

    /** The loaded interstitial, or null (always null with ads removed). */
    public InterstitialAd getReadyInterstitial() {
        if (interstitialAd == null || !interstitialAd.isLoaded() || isAdRemoved()) {
            return null;
        }
        return interstitialAd;
    }

    /** The loaded rewarded ad, or null (none loaded, or the loaded one is being shown). */
    public RewardedVideo getRewardedAd() {
        return rewardedAd;
    }

    private void loadRewardedAd() {
        RewardedAd ad = new RewardedAd();
        RewardedVideo video = new RewardedVideo(ad);
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                rewardedAd = video;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (rewardedAd == video) {
                    rewardedAd = null;
                }
            }

            @Override
            public void onAdOpened() {
                if (rewardedAd == video) {
                    rewardedAd = null;
                }
                AdCallback callback = callbacks.peekLast();
                if (callback != null) {
                    callback.onAdOpened(new AdEvent(AdEvent.REWARDED, "opened"));
                }
            }

            @Override
            public void onAdClosed() {
                // The reward has been handed over already; load the next one, then tell the last
                // callback.
                loadRewardedAd();
                AdCallback callback = callbacks.peekLast();
                if (callback != null) {
                    callback.onAdClosed();
                }
            }
        });
        ad.loadAd();
    }

    private static boolean isAdRemoved() {
        ColorBook app = ColorBook.getInstance();
        return app != null
                && app.getAppComponent() != null
                && app.getAppComponent().getPreferences().getBoolean("IS_AD_REMOVED");
    }
}
