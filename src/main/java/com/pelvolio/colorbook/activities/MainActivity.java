/*
 * Hosts the app's fragment screens in one container and ties them to billing, ads, consent and
 * remote configuration. onCreate inflates the layout and calls initialize. initialize binds the
 * banner view, creates the InAppManager, starts remote config and ads, queries purchases if the
 * purchase manager is connected, and adds the category screen only when no fragment was restored.
 * Billing callbacks turn purchase lists into the preference flags IS_AD_REMOVED and
 * IS_MONTHLY_SUBSCRIPTION_ACTIVE, which updateAdVisibility, network events and the subscription
 * restore and expire paths read back. After each close, an interstitial reloads itself through
 * resumeAfterAd while images counted under "Advertise" remain.
 */
package com.pelvolio.colorbook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import inapp.InAppManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.pelvolio.colorbook.R;
import com.pelvolio.colorbook.databinding.ActivityMainBinding;
import com.pelvolio.colorbook.fragment.CategoryFragment;
import com.pelvolio.colorbook.fragment.ImagePaintFragment;
import com.pelvolio.colorbook.fragment.SettingsFragment;

import crash.CrashReporter;

import ads.AdCallback;
import ads.AdEvent;

import model.AppConfig;

import event.NetworkEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.AlertDialogHelper;
import app.util.LocalDataSource;

import com.google.android.gms.ads.AdListener;

import billing.PurchaseListener;

import org.greenrobot.eventbus.Subscribe;

import logging.Logger;

/**
 * The main activity
 * Show an Activity With Ads
 */
public class MainActivity extends BaseActivity {

    /**
     * Product ids handed to the billing connection. queryPurchases clears and refills both lists
     * on every call, so repeated reconnects never pile up duplicate ids.
     */
    public final List<String> inAppProductIds = new ArrayList<>();
    public final List<String> subscriptionProductIds = new ArrayList<>();
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Set by initRemoteConfig to built-in defaults and replaced by the parsed remote value once a
     * fetch succeeds. It is read through getCommonConfiguration, which rebuilds the defaults if it
     * is null.
     */
    public AppConfig commonConfiguration;
    public ActivityMainBinding binding;
    /**
     * Banner view taken from the binding in initAdView. It must be set before initAds,
     * updateAdVisibility, onNetworkChange or the lifecycle banner calls use it.
     */
    public AdView adView;
    /**
     * Time in milliseconds of the last back press at the root, used for the two-press exit check.
     * It starts at 0, so the first root press only shows the hint.
     */
    public long lastBackPressTime;
    public InAppManager inAppManager;
    /** Tracks whether the ad-dismissal callback should refresh the category screen. */
    public boolean pendingCategoryRefresh = false;

    public final void initConsent() {
        dataSource.requestConsent(this);
    }

    /**
     * Runs when the subscription query returns no purchases. The flag check makes it act once: it
     * locks the images, clears the flag and asks for a restart. Later calls, with the flag already
     * false, do nothing.
     */
    public final void expireMonthlySubscription() {
        if (preferences.getBoolean("IS_MONTHLY_SUBSCRIPTION_ACTIVE")) {
            showToast(getString(R.string.error_monthly_subscription_expired));
            inAppManager.lockImages(0, "InApp");
            preferences.putBoolean("IS_MONTHLY_SUBSCRIPTION_ACTIVE", false);
            showRestartDialog();
        }
    }

    /**
     * Returns the current configuration. If nothing has been set yet, it builds the same
     * hard-coded defaults as initRemoteConfig and logs that case to the crash reporter.
     */
    public AppConfig getCommonConfiguration() {
        if (commonConfiguration == null) {
            Logger.debug("Common Configuration Remote Config is null.");
            CrashReporter.getInstance().log("Common Configuration Remote Config is null.");
            commonConfiguration = new AppConfig(
                    2,
                    3,
                    100,
                    "support@mail.example",
                    "https://firebasestorage.googleapis.com/v0/b/sample-project.appspot.com/o/ColorBook%2Fterms_condition.html?alt=media&token=YOUR_TOKEN",
                    "https://firebasestorage.googleapis.com/v0/b/sample-project.appspot.com/o/ColorBook%2Fprivacy_policy.html?alt=media&token=YOUR_TOKEN",
                    "https://links.example/colorbook",
                    "https://play.google.com/store/apps/developer?id=Sample+Developer");
        }
        return commonConfiguration;
    }

    public InAppManager getInAppManager() {
        return inAppManager;
    }

    /**
     * Resets the product lists and opens the billing connection. The anonymous listener handles
     * each billing callback: non-zero response codes become a crash-log entry plus a toast, and
     * purchase lists are routed into preference flags.
     */
    public final void queryPurchases() {
        inAppProductIds.clear();
        inAppProductIds.add("com.pelvolio.colorbook.removeads");

        subscriptionProductIds.clear();
        subscriptionProductIds.add("com.pelvolio.colorbook.monthlysubscription");

        subscriptionManager.startConnection(inAppProductIds, subscriptionProductIds, new PurchaseListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() != 0) {
                    CrashReporter.getInstance().log("Billing Connection Error: " + billingResult.getResponseCode());
                    showToast("Error: startBillingConnection: " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                // The owned-purchases list is processed later through the handler rather than
                // inside the billing callback.
                handler.post(() -> processRemoveAdsPurchases(list));
            }

            @Override
            public void onInAppSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> list) {
                if (billingResult.getResponseCode() != 0) {
                    CrashReporter.getInstance().log("Get InApp SKU Detail Error: " + billingResult.getResponseCode());
                    showToast("Error: onInAppSkuDetailsResponse " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onSubscriptionPurchaseResponse(int responseCode) {
                if (responseCode != 0) {
                    CrashReporter.getInstance().log("Purchase Subscription Error: " + responseCode);
                    showToast("Error: purchaseProduct: " + responseCode);
                }
            }

            @Override
            public void onPurchaseError(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
                // Response code 1 is treated as the user cancelling and gets the localized
                // message. Every other code is logged and shown raw.
                if (billingResult.getResponseCode() == 1) {
                    showToast(getString(R.string.error_in_app_user_cancel));
                } else {
                    CrashReporter.getInstance().log("Purchase Error:" + billingResult.getResponseCode());
                    showToast("Purchase Error:" + billingResult.getResponseCode());
                }
            }

            @Override
            public void onPurchaseProductResponse(int responseCode) {
                if (responseCode != 0) {
                    CrashReporter.getInstance().log("Purchase Product Error: " + responseCode);
                    showToast("Error: purchaseProduct: " + responseCode);
                }
            }

            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
                // A null or empty list means there is nothing to grant.
                if (list == null || list.isEmpty()) {
                    return;
                }
                for (Purchase purchase : list) {
                    // A purchase with no product ids stops the loop, so later purchases in the
                    // same list are not examined.
                    if (purchase.getSkus().isEmpty())
                        break;
                    // Only state 1 grants anything. For the remove-ads product it sets
                    // IS_AD_REMOVED, hides the banner and acknowledges the purchase; other
                    // products are only logged.
                    switch (purchase.getPurchaseState()) {
                        case 1:
                            switch (purchase.getSkus().get(0)) {
                                case "com.pelvolio.colorbook.removeads":
                                    showToast(getString(R.string.message_remove_ads_purchase_success));
                                    preferences.putBoolean("IS_AD_REMOVED", true);
                                    updateAdVisibility();
                                    // The result of this acknowledgement arrives in
                                    // onAcknowledgePurchaseResponse, which reports only non-zero
                                    // codes.
                                    subscriptionManager.acknowledgePurchase(purchase);
                                    break;

                                default: {
                                    CrashReporter.getInstance().log("InApp Purchase onPurchasesUpdated default called: " + purchase.getSkus().get(0));
                                }
                                break;
                            }
                            break;

                        default:
                            CrashReporter.getInstance().log("Get Purchased Product Error: " + purchase.getPurchaseState() + " : " + purchase.getSkus().get(0));
                            showToast("Get Purchased Product Error: " + purchase.getPurchaseState() + " : " + purchase.getSkus().get(0));
                            break;
                    }
                }
            }

            // Restores the remove-ads entitlement from an owned-purchases query. Unlike
            // onPurchasesUpdated, it only sets the flag and hides ads, with no success toast and
            // no acknowledgement.
            private void processRemoveAdsPurchases(List<Purchase> list) {
                for (int i = 0; i < list.size(); i++) {
                    Purchase purchase = list.get(i);
                    switch (purchase.getPurchaseState()) {
                        case 1:
                            if (!purchase.getSkus().isEmpty()) {
                                switch (purchase.getSkus().get(0)) {
                                    case "com.pelvolio.colorbook.removeads":
                                        preferences.putBoolean("IS_AD_REMOVED", true);
                                        updateAdVisibility();
                                        break;
                                }
                            }
                            break;

                        default:
                            CrashReporter.getInstance().log("Get Purchased Product Error: " + purchase.getPurchaseState() + " : " + purchase.getSkus().get(0));
                            showToast("Get Purchased Product Error: " + purchase.getPurchaseState() + " : " + purchase.getSkus().get(0));
                            break;
                    }
                }
            }

            @Override
            public void onSubscriptionSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> list) {
                if (billingResult.getResponseCode() != 0) {
                    CrashReporter.getInstance().log("Get Subscription SKU Detail Error: " + billingResult.getResponseCode());
                    showToast("Error: onSubscriptionSkuDetailsResponse " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onSubscriptionPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                handler.post(() -> processSubscriptionPurchases(list));
            }

            // An empty subscription list expires the monthly subscription; otherwise a state-1
            // purchase of the monthly product restores it. A purchase without product ids returns
            // from the whole method, skipping the rest of the list.
            private void processSubscriptionPurchases(List<Purchase> list) {
                int size = list.size();
                if (size == 0) {
                    expireMonthlySubscription();
                } else {
                    for (int i = 0; i < size; i++) {
                        Purchase purchase = list.get(i);
                        switch (purchase.getPurchaseState()) {
                            case 1: {
                                if (purchase.getSkus().isEmpty()) {
                                    return;
                                }
                                switch (purchase.getSkus().get(0)) {
                                    case "com.pelvolio.colorbook.monthlysubscription":
                                        restoreMonthlySubscription();
                                        break;
                                }
                            }
                            break;

                            default:
                                if (purchase.getSkus().isEmpty()) {
                                    return;
                                }
                                CrashReporter.getInstance().log("Get Purchased Product Error: " + purchase.getPurchaseState() + " : " + purchase.getSkus().get(0));
                                showToast("Get Purchased Product Error: " + purchase.getPurchaseState() + " : " + purchase.getSkus().get(0));
                                break;
                        }
                    }
                }
            }

            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() != 0) {
                    CrashReporter.getInstance().log("Purchase Acknowledge Error: " + billingResult.getResponseCode());
                    showToast("Error: onAcknowledgePurchaseResponse : " + billingResult.getResponseCode());
                }
            }
        });
    }

    @Keep
    @Subscribe
    public void onNetworkChange(NetworkEvent networkEvent) {
        if (networkEvent.isConnected()) {
            queryPurchases();
            updateAdVisibility();
        } else {
            if (preferences.getBoolean("IS_AD_REMOVED")) {
                adView.setVisibility(View.GONE);
            } else {
                adView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Order matters here. adView must be bound before initAds loads the banner, and inAppManager
     * must exist before initAds reaches loadInterstitialAd, which counts images through it.
     */
    public final void initialize() {
        initAdView();

        // The messaging token is only logged. A failure is recorded, and the rest of
        // initialization continues either way.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                CrashReporter.getInstance().recordException(task.getException());
                Logger.error("Fetching FCM registration token failed " + task.getException());
                return;
            }
            Logger.debug("FCM Token: %s", task.getResult());
        });

        dataSource.initialize();

        inAppManager = new InAppManager(this);

        initRemoteConfig();
        initAds();
        // Purchases are queried here only when a connection is already reported. The other call to
        // queryPurchases comes from onNetworkChange on reconnect.
        if (purchaseManager.isConnected()) {
            queryPurchases();
        }

        // A recreated activity keeps the screen that its fragment manager restored.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_main_container) == null) {
            replaceFragment(new CategoryFragment(), R.id.fl_main_container, false);
        }
    }

    /**
     * Loads an interstitial only while at least one image counted under "Advertise" remains. With
     * a count of 0, nothing loads and the reload chain through resumeAfterAd stops.
     */
    public final void loadInterstitialAd() {
        int closedImages = inAppManager.countImages(0, "Advertise");
        Logger.debug("Locked Images: %d", closedImages);
        if (closedImages > 0) {
            adManager.loadInterstitialAd(new AdCallback() {
                @Override
                public void onAdClosed() {
                    adManager.setInterstitialAd(null);
                    // The category page is refreshed only when pendingCategoryRefresh was set, and
                    // only if the category screen is the one shown. The flag is cleared first, so
                    // each request gives at most one refresh.
                    if (pendingCategoryRefresh) {
                        pendingCategoryRefresh = false;
                        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
                        if (fragment instanceof CategoryFragment) {
                            ((CategoryFragment) fragment).refreshCurrentPage();
                        }
                    }
                    // Starts loading the next interstitial, so each close leads to a fresh load
                    // while the image count stays above 0.
                    resumeAfterAd(MainActivity.this);
                }

                @Override
                public void onAdFailed() {
                    // A failed load just drops the ad; no retry is made here, so another load only
                    // comes from a later call to loadInterstitialAd.
                    adManager.setInterstitialAd(null);
                }

                @Override
                public void onAdOpened(AdEvent adEvent) {
                }
            });
        }
    }

    /**
     * Static entry point that reloads the interstitial for the given activity.
     */
    public static void resumeAfterAd(MainActivity activity) {
        activity.loadInterstitialAd();
    }

    /**
     * Reads IS_AD_REMOVED. When it is set, the banner is hidden and destroyed, and the settings
     * screen's ad row is hidden if that screen is shown. Otherwise the banner is made visible
     * again, which also undoes the INVISIBLE state set while offline.
     */
    public final void updateAdVisibility() {
        if (preferences.getBoolean("IS_AD_REMOVED")) {
            adView.setVisibility(View.GONE);
            adManager.destroyBanner(adView);
            // Update the settings screen if it is the one shown.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
            if (fragment instanceof SettingsFragment) {
                ((SettingsFragment) fragment).hideAdRow();
            }
        } else {
            adView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of expireMonthlySubscription. It acts only when the flag is false: it unlocks the
     * images, sets the flag and asks for a restart, so repeated restores do nothing.
     */
    public final void restoreMonthlySubscription() {
        if (!preferences.getBoolean("IS_MONTHLY_SUBSCRIPTION_ACTIVE")) {
            showToast(getString(R.string.error_restored_monthly_subscription));
            inAppManager.unlockImages(1, "InApp");
            preferences.putBoolean("IS_MONTHLY_SUBSCRIPTION_ACTIVE", true);
            showRestartDialog();
        }
    }

    /**
     * Pressing OK finishes this activity.
     */
    public final void showRestartDialog() {
        AlertDialogHelper.show(this,
                false,
                getString(R.string.title_restart_app),
                getString(R.string.message_restart_application_to_continue),
                getString(R.string.action_ok),
                "",
                new AlertDialogHelper.DialogCallback() {
                    @Override
                    public void onPositive() {
                        finish();
                    }
                });
    }

    /**
     * Resets the configuration to the built-in defaults, registers them as remote-config defaults,
     * then fetches and activates. On success, the instant-update flag is cleared and the remote
     * JSON replaces the defaults. If parsing throws, the exception is recorded and the defaults
     * stay.
     */
    public final void initRemoteConfig() {
        commonConfiguration = new AppConfig(
                2,
                3,
                100,
                "support@mail.example",
                "https://firebasestorage.googleapis.com/v0/b/sample-project.appspot.com/o/ColorBook%2Fterms_condition.html?alt=media&token=YOUR_TOKEN",
                "https://firebasestorage.googleapis.com/v0/b/sample-project.appspot.com/o/ColorBook%2Fprivacy_policy.html?alt=media&token=YOUR_TOKEN",
                "https://links.example/colorbook",
                "https://play.google.com/store/apps/developer?id=Sample+Developer");

        HashMap<String, Object> defaultValue = new HashMap<>();
        defaultValue.put("color_book_common_configuration", commonConfiguration);

        // With INSTANT_UPDATE_REMOTE_CONFIG set, the interval is 0, so the next fetch goes to the
        // server. Otherwise TimeUnit gives 12 × 3600 = 43200 seconds.
        long minimumFetchInterval = preferences.getBoolean("INSTANT_UPDATE_REMOTE_CONFIG") ?
                0L :
                TimeUnit.HOURS.toSeconds(12);

        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        // 0 when an instant update is requested, else 12 hours
                        .setMinimumFetchIntervalInSeconds(minimumFetchInterval)
                        .build();
        remoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);
        remoteConfig.setDefaultsAsync(defaultValue);

        // Because the listener is tied to this activity, the Task API drops it when the activity
        // stops, so a late result is not applied.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, task -> {
            if (task.isSuccessful()) {
                Logger.info("Config params updated: " + task.getResult());
                preferences.putBoolean("INSTANT_UPDATE_REMOTE_CONFIG", false);
                Logger.debug("color_book_common_configuration: " + remoteConfig.getString("color_book_common_configuration"));
                try {
                    commonConfiguration = jsonConverter.fromJson(remoteConfig.getString("color_book_common_configuration"), AppConfig.class);
                } catch (Exception exception) {
                    CrashReporter.getInstance().recordException(exception);
                    exception.printStackTrace();
                }
            }
        });
    }

    public final void initAdView() {
        adView = binding.adView;
    }

    /**
     * The banner gets an empty listener, so its load events are not acted on here.
     */
    public final void initAds() {
        adManager.loadBanner(adView, new AdListener() {
        });
        loadInterstitialAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any consent result other than RESULT_OK asks for consent again.
            case LocalDataSource.CONSENT_REQUEST_CODE:
                if (resultCode != RESULT_OK) {
                    initConsent();
                }
                break;

            default:
                break;
        }
    }

    /**
     * With fragments on the back stack, the paint screen handles back itself through
     * showAdThenExit, and other screens are popped. At the root, a second press within 2000 ms
     * exits. Example: after a press at 0, a press at 10000 ms only shows the snackbar and records
     * 10000; a press at 11500 ms (1500 ms later) finishes.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            Fragment currentFragment = fragmentManager.findFragmentById(R.id.fl_main_container);
            if (currentFragment instanceof ImagePaintFragment) {
                ((ImagePaintFragment) currentFragment).showAdThenExit();
            } else {
                fragmentManager.popBackStackImmediate();
            }
        } else {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                showSnackbar(getString(R.string.error_press_back_to_exit));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // initialize runs only after the binding exists, because initAdView reads the banner from
        // it.
        initialize();
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed and the billing connection closed before the base class tears
        // down.
        adManager.destroyBanner(adView);
        subscriptionManager.endConnection();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        adManager.pauseBanner(adView);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Consent is requested on every resume, before the banner is resumed.
        initConsent();
        adManager.resumeBanner(adView);
        super.onResume();
    }
}
