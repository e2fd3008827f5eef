package reward;

/**
 * The reward earned by watching a rewarded ad: its type and amount. (The name is the first commit's;
 * it is the reward itself, handed to an {@link OnRewardEarnedListener}.)
 */
public class RewardListener {

    private final String type;
    private final int amount;

    public RewardListener(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "RewardListener{type=" + type + ", amount=" + amount + "}";
    }
}
