/*
 * Opens the settings screen through the category screen's icon and checks what each row does.
 * Switches store their prefs, and a click sound plays only while audio is on. Link rows start view
 * intents carrying the configured URLs, and feedback and share build send intents. The remove-ads
 * row reacts to connectivity and is hidden once the stored ads-removed flag is set. clickForIntent
 * pairs a click with the next activity start that Robolectric recorded.
 */
package com.pelvolio.colorbook.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelvolio.colorbook.AppLauncher;
import com.pelvolio.colorbook.R;
import com.pelvolio.colorbook.activities.MainActivity;
import com.pelvolio.colorbook.databinding.FragmentCategoryBindingImpl;

import model.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** The settings screen's jobs, opened from the category screen's settings icon in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private MainActivity activity;
    private SettingsFragment settings;
    private AppConfig config;

    @After
    public void tearDown() {
        AppLauncher.reset();
    }

    /**
     * Every test calls this first; it fills activity, settings and config.
     */
    private void open() {
        activity = AppLauncher.startMain();
        CategoryFragment category = (CategoryFragment) current();
        AppLauncher.click(((FragmentCategoryBindingImpl) category.binding).iconView);
        settings = (SettingsFragment) current();
        config = activity.getCommonConfiguration();
    }

    private Object current() {
        return AppLauncher.shown(activity);
    }

    /**
     * Returns the intent of the next started activity Robolectric recorded, or null when the click
     * started none.
     */
    private Intent clickForIntent(View view) {
        AppLauncher.click(view);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void switchesShowAndStoreTheirPrefsAndSoundFollowsAudio() {
        open();
        assertTrue(settings.audioSwitch.isChecked() && settings.notificationSwitch.isChecked());

        AppLauncher.idle();
        settings.notificationSwitch.performClick();
        // With audio on, a switch click plays the click sound.
        assertTrue("click sound with audio on", settings.soundPlayer.mediaPlayer.isPlaying());
        assertFalse(settings.prefs.getBoolean("IS_NOTIFICATION_ON"));
        assertFalse(settings.notificationSwitch.isChecked());

        // The second tap comes within the rapid-click window: it is dropped, and the switch shows
        // the stored value again.
        AppLauncher.idle();
        settings.audioSwitch.performClick();
        settings.audioSwitch.performClick();
        // Only the first of the two quick taps counts, so audio ends off, both in prefs and on the
        // switch.
        assertFalse(settings.prefs.getBoolean("IS_AUDIO_ON"));
        assertFalse(settings.audioSwitch.isChecked());

        AppLauncher.idle();
        settings.notificationSwitch.performClick();
        // With audio now off, the same kind of click plays no sound.
        assertFalse("no click sound with audio off", settings.soundPlayer.mediaPlayer.isPlaying());
        assertTrue(settings.prefs.getBoolean("IS_NOTIFICATION_ON"));
    }

    @Test
    public void linkRowsOpenTheirPages() {
        open();
        assertEquals(config.getRateUrl(), clickForIntent(settings.rateLabel).getDataString());
        assertEquals(config.getPrivacyUrl(), clickForIntent(settings.privacyLabel).getDataString());
        assertEquals(config.getTermsUrl(), clickForIntent(settings.termsLabel).getDataString());
        Intent store = clickForIntent(settings.moreAppsLabel);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // More apps opens the store page for the app's own package.
        assertEquals("market://details?id=com.pelvolio.colorbook", store.getDataString());
    }

    @Test
    public void feedbackOpensMailChooserWithDeviceDetails() {
        open();
        Intent chooser = clickForIntent(settings.feedbackLabel);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{config.getSupportEmail()},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The mail body must carry the device and OS lines and the game version.
        assertTrue(text, text.contains("Device Model: ") && text.contains("OS Version: "));
        assertTrue(text, text.contains("Game Version: 1_1.0"));
    }

    @Test
    public void shareAppSendsShareMessage() {
        open();
        Intent share = clickForIntent(settings.shareAppLabel);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.message_share_app, config.getShareUrl()),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void removeAdsPurchasesOnlineAndWarnsOffline() {
        open();
        // As a device does, tell the app's connectivity receiver the state; online, the app then
        // connects billing, which answers "unavailable" here.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppLauncher.click(settings.adRow);
        // Online, the click reaches billing, and the failure comes back as this toast text.
        assertEquals("Error: purchaseProduct: 4", ShadowToast.getTextOfLatestToast());

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the app counts as offline once the broadcast is received.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppLauncher.click(settings.adRow);
        // The offline warning is looked up as text anywhere in the window's view tree.
        assertTrue(hasText(activity.getWindow().getDecorView(),
                activity.getString(R.string.error_internet_connection)));
    }

    @Test
    public void removeAdsRowHiddenOnceAdsRemoved() {
        // The flag is written before open, so the settings screen sees it when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("default_shared_prefs", 0)
                .edit().putBoolean("IS_AD_REMOVED", true).commit();
        open();
        assertEquals(View.GONE, settings.adRow.getVisibility());
    }

    @Test
    public void backArrowReturnsToCategories() {
        open();
        // The back arrow is the toolbar's ImageButton child, so each such child is clicked.
        for (int i = 0; i < settings.toolbar.getChildCount(); i++) {
            if (settings.toolbar.getChildAt(i) instanceof ImageButton) {
                AppLauncher.click(settings.toolbar.getChildAt(i));
            }
        }
        assertTrue(current() instanceof CategoryFragment);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given string
     * exactly.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
