package ui;

import android.view.View;

/**
 * Click handlers bound to the labels of the settings screen (fragment_settings).
 */
public interface SettingsActions {
    /** The "Rate" label was clicked. */
    void onRateClick(View view);

    /** The "Privacy policy" label was clicked. */
    void onPrivacyClick(View view);

    /** The "Terms" label was clicked. */
    void onTermsClick(View view);

    /** The "Feedback" label was clicked. */
    void onFeedbackClick(View view);

    /** The "Share app" label was clicked. */
    void onShareAppClick(View view);

    /** The "More apps" label was clicked. */
    void onMoreAppsClick(View view);

    /** The "Remove ads" label was clicked. */
    void onRemoveAdsClick(View view);
}
