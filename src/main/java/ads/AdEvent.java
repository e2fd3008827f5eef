package ads;

/** What happened to which kind of ad, e.g. an "interstitial" was "opened". */
public class AdEvent {

    public static final String INTERSTITIAL = "interstitial";
    public static final String REWARDED = "rewarded";

    private final String adType;
    private final String name;

    public AdEvent(String adType, String name) {
        this.adType = adType;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "AdEvent{" + adType + " " + name + "}";
    }
}
