// Stand-in for the ad SDK's rewarded (video) ad; the ad SDK is not served.
// Loads at once, shows as a plain full-screen dialog that the user closes, never contacts anything.
// Closing it counts as having watched it: the reward is handed over, then the listener hears onAdClosed.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;

import l6.a_2;

/** A plain rewarded ad: each load can be shown once and hands over one reward. */
public class RewardedAd {

    /** The reward this stand-in hands over. */
    public static final String REWARD_TYPE = "reward";
    public static final int REWARD_AMOUNT = 1;

    /** Hears the reward once the ad has been watched. */
    public interface OnRewardListener {
        void onReward(String type, int amount);
    }

    private a_2 adListener;
    private boolean loaded;
    private Dialog dialog;
    private OnRewardListener rewardListener;

    public void setAdListener(a_2 listener) {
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

    /**
     * Shows the loaded ad full screen. When the user closes it, {@code onReward} gets the reward
     * first and then the ad listener hears onAdClosed.
     */
    public void show(Activity activity, OnRewardListener onReward) {
        if (!loaded || dialog != null) {
            return;
        }
        loaded = false;
        rewardListener = onReward;
        dialog = AdDialog.show(activity, this::onClosed);
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }

    private void onClosed() {
        dialog = null;
        OnRewardListener listener = rewardListener;
        rewardListener = null;
        if (listener != null) {
            listener.onReward(REWARD_TYPE, REWARD_AMOUNT);
        }
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
