/*
 * Drives MainActivity under Robolectric through its ad paths, clicking real views and dialogs as a
 * user would. Helpers find Animals cells by image name, close full-screen ads by their close tag,
 * and idle the main looper while the paint screen loads or saves on its own threads. Preferences
 * come from the app component, so the checks see the counts and flags the app writes.
 */
package ads;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdDialog;
import com.pelvolio.colorbook.AppLauncher;
import com.pelvolio.colorbook.ColorBook;
import com.pelvolio.colorbook.R;
import com.pelvolio.colorbook.activities.MainActivity;
import com.pelvolio.colorbook.adapters.ImagesAdapter;
import com.pelvolio.colorbook.fragment.CategoryFragment;
import com.pelvolio.colorbook.fragment.ImageListFragment;
import com.pelvolio.colorbook.fragment.ImagePaintFragment;

import consent.ConsentActivity;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity;

import app.util.AlertDialogHelper;
import app.util.LocalDataSource;
import app.util.PreferenceStore;

/**
 * Ads through MainActivity: the rewarded unlock of an "Advertise" image (also after the
 * paint screen's exit ad), consent, the banner once ads are removed, no video loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

    private MainActivity activity;

    @After
    public void tearDown() {
        AppLauncher.reset();
    }

    private static PreferenceStore prefs() {
        return ColorBook.getInstance().getAppComponent().getPreferences();
    }

    private Fragment shown() {
        return AppLauncher.shown(activity);
    }

    /** The Animals page that the pager shows (category 1). */
    private ImageListFragment animals() {
        return AppLauncher.page(activity, 1);
    }

    /**
     * Finds the adapter position by a linear search on the image id, reading the page afresh on
     * each step; a name that is absent runs past the list's end and throws. The holder is null if
     * RecyclerView has not laid out that position.
     */
    private ImagesAdapter.ViewHolder cell(String name) {
        int at = 0;
        while (!animals().images.get(at).getId().equals(name)) {
            at++;
        }
        return (ImagesAdapter.ViewHolder) animals().recyclerView.findViewHolderForAdapterPosition(at);
    }

    /** Presses "Close" on the full-screen ad that shows, as a user would. */
    private static void closeAd() {
        // The ad is taken to be the latest dialog shown; the test fails if that dialog is not on
        // screen.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue("an ad shows", ad.isShowing());
        AppLauncher.click(ad.getWindow().getDecorView().findViewWithTag(AdDialog.CLOSE_TAG));
    }

    /** Idles while the paint screen's own threads load or save, until {@code done}. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 60 rounds of a 100 ms sleep plus an idle, about six seconds. A condition
        // already met ends it at once, and on failure the latest toast tells what the app
        // reported.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            AppLauncher.idle();
        }
        assertTrue("latest toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }

    private boolean backOnList() {
        // The category screen showing is not enough: the page must also exist and hold images
        // again before the list counts as reached.
        return shown() instanceof CategoryFragment && animals() != null && !animals().images.isEmpty();
    }

    /** Opens the image's paint screen and waits until the picture is loaded. */
    private void paint(String name) throws InterruptedException {
        AppLauncher.click(cell(name).imageView);
        assertTrue(shown() instanceof ImagePaintFragment);
        // Clicking opens the paint fragment at once, but its bitmap arrives later from another
        // thread.
        await(() -> ((ImagePaintFragment) shown()).paintView.getmBitmap() != null);
    }

    private boolean showsText(String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return !views.isEmpty();
    }

    @Test
    public void watchingTheRewardedAdUnlocksTheAdvertiseImage() {
        activity = AppLauncher.startMain();
        // The locked Advertise image shows its badge before the unlock.
        assertEquals(View.VISIBLE, cell("square").badgeIcon.getVisibility());

        AppLauncher.click(cell("square").imageView);
        // The click offers the watch dialog rather than the paint screen; its message is compared
        // with the app's string.
        TextView message = AlertDialogHelper.dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.message_watch_advertise), message.getText().toString());
        AppLauncher.pressDialogButton(BUTTON_POSITIVE);
        closeAd();

        // After the ad closes, no category refresh is left pending, the badge is gone, and a
        // second click goes straight to the paint screen.
        assertFalse(activity.pendingCategoryRefresh);
        assertEquals(View.GONE, cell("square").badgeIcon.getVisibility());
        AppLauncher.click(cell("square").imageView);
        assertTrue(shown() instanceof ImagePaintFragment);
    }

    @Test
    public void exitAdClosingSavesAndLeavesThenTheRewardedUnlockStillWorks() throws Exception {
        activity = AppLauncher.startMain();
        paint("circle");
        // Entering the paint screen with a back-press count of 0 loads the exit interstitial.
        assertNotNull("the exit ad loads on entry at count 0", activity.adManager.getReadyInterstitial());

        activity.onBackPressed();
        AppLauncher.idle();
        // The back press shows only the ad; saving, and the count's rise to 1, wait until the ad
        // is closed.
        assertEquals("only the ad, no save yet", 0, prefs().getInt("BACK_PRESS_COUNT"));
        closeAd();
        await(this::backOnList);
        assertEquals(1, prefs().getInt("BACK_PRESS_COUNT"));

        // Back on the list, the rewarded unlock still reaches MainActivity and the shown page.
        AppLauncher.click(cell("square").imageView);
        AppLauncher.pressDialogButton(BUTTON_POSITIVE);
        closeAd();
        // Closing the rewarded ad does not raise the back-press count, which stays at 1.
        assertEquals(1, prefs().getInt("BACK_PRESS_COUNT"));
        assertEquals(View.GONE, cell("square").badgeIcon.getVisibility());
    }

    @Test
    public void consentIsAskedUntilGiven() {
        activity = AppLauncher.startMain();
        assertTrue(consentAsked());
        Intent request = new Intent(activity, ConsentActivity.class);
        // A cancelled consent result makes MainActivity ask again.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertTrue("asked again", consentAsked());

        ConsentActivity consent = Robolectric.buildActivity(ConsentActivity.class, request).setup().get();
        // Clicking the agree view of a real ConsentActivity must end with RESULT_OK, which is then
        // handed to MainActivity.
        consent.getWindow().getDecorView().findViewWithTag(ConsentActivity.AGREE_TAG).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(consent).getResultCode());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        AppLauncher.startMain();
        assertFalse(consentAsked());
    }

    /** Whether the consent screen was started for its request code since the last look. */
    private boolean consentAsked() {
        boolean asked = false;
        ShadowActivity.IntentForResult started;
        // Drains every intent started for a result, so a later call sees only new starts. A match
        // needs both the consent request code and the ConsentActivity class.
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            asked |= started.requestCode == LocalDataSource.CONSENT_REQUEST_CODE && started.intent.getComponent() != null
                    && started.intent.getComponent().getClassName().equals(ConsentActivity.class.getName());
        }
        return asked;
    }

    @Test
    public void removedAdsHideTheBannerAndTheInterstitial() {
        // The flag is set before start, so the activity is built with no banner shown and no
        // interstitial ready.
        prefs().putBoolean("IS_AD_REMOVED", true);
        activity = AppLauncher.startMain();
        assertEquals(View.GONE, activity.adView.getVisibility());
        assertNull(activity.adManager.getReadyInterstitial());
    }

    @Test
    public void withNoVideoLoadedTheWatchDialogIsNotOffered() {
        activity = AppLauncher.startMain();
        // An AdManager that has no rewarded video replaces the page's own, so the click finds
        // nothing to watch.
        animals().adManager = new AdManager(activity) {
            @Override
            public RewardedVideo getRewardedAd() {
                return null;
            }
        };
        AppLauncher.click(cell("square").imageView);
        // In place of the watch dialog, the page shows the not-available text.
        assertFalse(AlertDialogHelper.dialog.isShowing());
        assertTrue(showsText(activity.getString(R.string.error_video_not_available)));
    }
}
