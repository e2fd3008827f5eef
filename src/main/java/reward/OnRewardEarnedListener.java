package reward;

/** Hears the reward once a rewarded ad has been watched. */
@FunctionalInterface
public interface OnRewardEarnedListener {

    void onRewardEarned(RewardListener reward);
}
