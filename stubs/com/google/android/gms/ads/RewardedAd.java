// Stand-in for the ad SDK's rewarded (video) ad; the ad SDK is not served.
// Loads at once, shows as a plain full-screen dialog that the user closes, never contacts anything.
// Closing it counts as having watched it: the reward is handed over, then the listener hears onAdClosed.
package com.google.android.gms.ads;

import android.app.Activity;

/** A plain rewarded ad: the interstitial stand-in that hands over one reward when closed. */
public class RewardedAd extends InterstitialAd {

    /** The reward this stand-in hands over. */
    public static final String REWARD_TYPE = "reward";
    public static final int REWARD_AMOUNT = 1;

    /** Hears the reward once the ad has been watched. */
    public interface OnRewardListener {
        void onReward(String type, int amount);
    }

    private OnRewardListener rewardListener;

    /**
     * Shows the loaded ad full screen. When the user closes it, {@code onReward} gets the reward
     * first and then the ad listener hears onAdClosed.
     */
    public void show(Activity activity, OnRewardListener onReward) {
        if (isLoaded() && !isShowing()) {
            rewardListener = onReward;
            show(activity);
        }
    }

    @Override
    protected void onClosed() {
        OnRewardListener listener = rewardListener;
        rewardListener = null;
        if (listener != null) {
            listener.onReward(REWARD_TYPE, REWARD_AMOUNT);
        }
        super.onClosed();
    }
}
