package ads;

import android.app.Activity;

import com.google.android.gms.ads.RewardedAd;

import reward.OnRewardEarnedListener;
import reward.RewardListener;

/** A loaded rewarded ad, as {@link AdManager#getRewardedAd()} hands it out. */
public class RewardedVideo {

    private final RewardedAd ad;

    RewardedVideo(RewardedAd ad) {
        this.ad = ad;
    }

    /**
     * Shows the ad over {@code activity}. Once it has been watched (the user closes it) the
     * listener gets the reward, and then the ad manager's last callback hears onAdClosed.
     */
    public void showRewardedAd(Activity activity, OnRewardEarnedListener listener) {
        ad.show(activity, (type, amount) -> {
            if (listener != null) {
                listener.onRewardEarned(new RewardListener(type, amount));
            }
        });
    }
}
