/*
 * Drives MainActivity's billing paths by handing BillingResult and Purchase objects straight to
 * the PurchaseListener that MainActivity registers. Each test then checks preferences, image lock
 * values, views, dialogs and toasts. Connectivity is changed through the shadow
 * ConnectivityManager and announced by broadcast. The subscription sheet runs against a
 * BillingManager subclass that supplies one SkuDetails and records launches.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;


import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.pelvolio.colorbook.AppLauncher;
import com.pelvolio.colorbook.ColorBook;
import com.pelvolio.colorbook.R;
import com.pelvolio.colorbook.activities.MainActivity;
import com.pelvolio.colorbook.fragment.ImageListFragment;
import com.pelvolio.colorbook.fragment.SettingsFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.AlertDialogHelper;
import app.util.PreferenceStore;

/**
 * Billing results and network events through MainActivity: purchases handed to the
 * app's own PurchaseListener as real Purchase objects, the connectivity broadcast, and the
 * subscription sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private static final String REMOVE_ADS = "com.pelvolio.colorbook.removeads";
    private static final String MONTHLY = "com.pelvolio.colorbook.monthlysubscription";

    private MainActivity activity;

    @After
    public void tearDown() {
        AppLauncher.reset();
    }

    private static PreferenceStore prefs() {
        return ColorBook.getInstance().getAppComponent().getPreferences();
    }

    /** The listener MainActivity handed to the billing manager when it queried purchases. */
    private PurchaseListener listener() throws Exception {
        // queryPurchases makes MainActivity give its listener to the subscription manager, where
        // the test picks it up.
        activity.queryPurchases();
        return activity.subscriptionManager.listener;
    }

    private static BillingResult result(int code) {
        // Only the response code is set: 0 is OK, 1 is user cancelled and 3 is billing
        // unavailable, as BillingClient defines them.
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private static List<Purchase> bought(String productId) throws Exception {
        // A real Purchase parsed from JSON that carries the product id, a purchase state and a
        // token, signed with "sig".
        return Collections.singletonList(new Purchase("{\"productId\":\"" + productId
                + "\",\"purchaseState\":0,\"purchaseToken\":\"t1\"}", "sig"));
    }

    private int status(long category, String name) {
        // Reads a category's current image list from the in-app manager and returns the lock value
        // of the first image with that id; an absent id throws.
        return activity.getInAppManager().getImages(category).getValue().stream()
                .filter(item -> item.getId().equals(name)).findFirst().get().getStatus();
    }

    private void assertRestartDialog() {
        TextView message = AlertDialogHelper.dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.message_restart_application_to_continue), message.getText().toString());
        // The dialog is dismissed after the check so it is not left open for the steps that
        // follow.
        AlertDialogHelper.dialog.dismiss();
    }

    /** The Animals page that the pager shows (category 1). */
    private ImageListFragment animals() {
        return AppLauncher.page(activity, 1);
    }

    private void clickTriangle() {
        int at = 0;
        // Finds the triangle's position on the Animals page by linear search, then clicks its
        // image view as a user would.
        while (!animals().images.get(at).getId().equals("triangle")) {
            at++;
        }
        AppLauncher.click(animals().recyclerView.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.iv_image));
    }

    @Test
    public void purchaseUpdatesCancelOrRemoveAds() throws Exception {
        activity = AppLauncher.startMain();
        // Opens the settings screen through the first view whose content description is the
        // settings action.
        AppLauncher.click(viewsWith(activity.getString(R.string.action_settings),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).get(0));
        SettingsFragment settings = (SettingsFragment) AppLauncher.shown(activity);
        PurchaseListener listener = listener();

        // Code 1, user cancelled, shows the cancel toast and leaves the ads in place.
        listener.onPurchaseError(result(1), null);
        assertEquals(activity.getString(R.string.error_in_app_user_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().getBoolean("IS_AD_REMOVED"));

        // An OK update carrying the remove-ads product stores the flag and hides both the banner
        // and the settings row for removing ads.
        listener.onPurchasesUpdated(result(0), bought(REMOVE_ADS));
        AppLauncher.idle();
        assertTrue(prefs().getBoolean("IS_AD_REMOVED"));
        assertEquals(View.GONE, activity.adView.getVisibility());
        assertEquals(View.GONE, settings.adRow.getVisibility());
        // Acknowledged: the client (not connected on this host) answers, and MainActivity shows it.
        assertEquals("Error: onAcknowledgePurchaseResponse : -1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subscriptionRestoredThenExpired() throws Exception {
        activity = AppLauncher.startMain();
        PurchaseListener listener = listener();

        listener.onSubscriptionPurchasesResponse(result(0), bought(MONTHLY));
        AppLauncher.idle();
        assertTrue(prefs().getBoolean("IS_MONTHLY_SUBSCRIPTION_ACTIVE"));
        // Restoring the monthly subscription sets the flag, sets triangle in category 1 and cross
        // in category 3 to 1 (unlocked), and asks for a restart.
        assertEquals(1, status(1, "triangle"));
        assertEquals(1, status(3, "cross"));
        assertRestartDialog();

        // An OK response with no purchases clears the flag and locks triangle again, and the
        // restart dialog shows once more.
        listener.onSubscriptionPurchasesResponse(result(0), new ArrayList<>());
        AppLauncher.idle();
        assertFalse(prefs().getBoolean("IS_MONTHLY_SUBSCRIPTION_ACTIVE"));
        assertEquals(0, status(1, "triangle"));
        assertRestartDialog();
    }

    @Test
    public void networkEventsReachMainActivity() {
        activity = AppLauncher.startMain();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected info is kept so it can be restored for the last step.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppLauncher.idle();
        // Offline with ads not removed hides the banner as INVISIBLE; once ads are removed, the
        // same broadcast gives GONE.
        assertEquals(View.INVISIBLE, activity.adView.getVisibility());

        prefs().putBoolean("IS_AD_REMOVED", true);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppLauncher.idle();
        assertEquals(View.GONE, activity.adView.getVisibility());

        // Connected: MainActivity queries purchases; this host's client reports billing unavailable.
        shadowOf(cm).setActiveNetworkInfo(online);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppLauncher.idle();
        assertEquals("Error: startBillingConnection: 3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subscriptionSheetShowsTheDetailsAndSubscribes() throws Exception {
        activity = AppLauncher.startMain();
        List<String> launched = new ArrayList<>();
        // Replaces the page's billing manager so the sheet gets one monthly SkuDetails, and
        // launchPurchase only records the product id and type instead of starting a purchase.
        animals().billingManager = new BillingManager(activity) {
            @Override
            public List<SkuDetails> getSkuDetails() {
                try {
                    return Collections.singletonList(new SkuDetails("{\"productId\":\"" + MONTHLY
                            + "\",\"type\":\"subs\",\"price\":\"$1.99\",\"subscriptionPeriod\":\"P1M\"}"));
                } catch (Exception e) {
                    // The SkuDetails constructor declares a checked JSON exception that this
                    // override cannot throw, so it is rethrown as an AssertionError.
                    throw new AssertionError(e);
                }
            }

            @Override
            public void launchPurchase(Activity from, String productId, String type) {
                launched.add(productId + " " + type);
            }
        };
        clickTriangle();
        View sheet = animals().subscriptionDialog.getWindow().getDecorView();
        // The charges line joins the price and the ISO 8601 period with " per ", so "$1.99" and
        // "P1M" give "$1.99 per P1M".
        assertEquals("$1.99 per P1M",
                ((TextView) sheet.findViewById(R.id.tv_bs_subscription_charges)).getText().toString());
        AppLauncher.click(sheet.findViewById(R.id.btn_bs_subscribe));
        // Subscribing launches the monthly product with the type SUBSCRIPTION and closes the
        // sheet.
        assertEquals(Collections.singletonList(MONTHLY + " SUBSCRIPTION"), launched);
        assertFalse(animals().subscriptionDialog.isShowing());
    }

    /** The views showing {@code text} (or described so) in the activity's window. */
    private ArrayList<View> viewsWith(String text, int flag) {
        ArrayList<View> views = new ArrayList<>();
        // The flag picks whether text or content description is matched.
        activity.getWindow().getDecorView().findViewsWithText(views, text, flag);
        return views;
    }
}
