/*
 * Exercises the app's start path on a Robolectric host: the preference defaults ColorBook writes,
 * the splash activity's timed hand-over and its root and Play services dialogs, back presses on
 * MainActivity, and the remote config and token paths. Splash tests build SplashActivity through
 * startSplash after AppLauncher.prepareHost, while MainActivity tests go through
 * AppLauncher.startMain, which also dismisses the Play services dialog. Time moves only when the
 * main looper is idled, and idleUntil turns an absolute uptime into the remaining duration. After
 * each test the launcher's static state and the crash reporter's recorded exceptions are cleared,
 * so no test sees another's dialog, click time or failures.
 */
package com.pelvolio.colorbook;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.pelvolio.colorbook.activities.MainActivity;
import com.pelvolio.colorbook.activities.SplashActivity;
import com.pelvolio.colorbook.fragment.CategoryFragment;
import com.pelvolio.colorbook.fragment.SettingsFragment;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import app.util.AlertDialogHelper;
import app.util.PreferenceStore;
import crash.CrashReporter;
import model.AppConfig;

/**
 * The start: first-run defaults, the splash hand-over, the device checks on resume,
 * back on the categories and the remote config.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * This is the application Robolectric created for the test, and its component hands out the
     * preference store checked below.
     */
    private final ColorBook app = (ColorBook) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        AppLauncher.reset();
        // tokenFailureWithoutPlayServicesIsRecorded reads this reporter's exception list, so the
        // list is emptied after every test.
        CrashReporter.getInstance().clear();
    }

    @Test
    public void firstRunDefaultsAreWrittenOnce() {
        PreferenceStore prefs = app.getAppComponent().getPreferences();
        int colorOne = ContextCompat.getColor(app, R.color.color_palette_one);
        // Nothing has written these values yet, so true flags and palette colour one show that the
        // defaults were written when the application was created.
        assertTrue(prefs.getBoolean("IS_FIRST_TIME"));
        assertTrue(prefs.getBoolean("IS_AUDIO_ON"));
        assertTrue(prefs.getBoolean("IS_NOTIFICATION_ON"));
        assertEquals(colorOne, prefs.getInt("SELECTED_COLOR"));

        // The user's values are changed and onCreate is run again; audio still reads false and the
        // colour still reads colorOne + 1, so a second run does not overwrite them.
        prefs.putBoolean("IS_AUDIO_ON", false);
        prefs.putInt("SELECTED_COLOR", colorOne + 1);
        app.onCreate();
        // The store is read again from the component after onCreate, so the check covers whatever
        // the re-created app hands out.
        prefs = app.getAppComponent().getPreferences();
        assertFalse(prefs.getBoolean("IS_AUDIO_ON"));
        assertEquals(colorOne + 1, prefs.getInt("SELECTED_COLOR"));
    }

    @Test
    public void splashOpensMainAfterThreeSecondsWithFades() {
        // The deadlines are measured from just before the splash is built. At start + 2999 nothing
        // has started, and at start + 3000 MainActivity has.
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = startSplash();
        ShadowActivity shadow = shadowOf(splash);
        idleUntil(start + 2999);
        assertNull(shadow.getNextStartedActivity());
        idleUntil(start + 3000);
        assertEquals(MainActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
        // The hand-over uses fade animations, and the splash finishes itself after starting
        // MainActivity.
        assertEquals(R.anim.fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out, shadow.getPendingTransitionExitAnimationResourceId());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void finishingSplashOpensNothing() {
        SplashActivity splash = startSplash();
        // Finishing before the three seconds pass cancels the hand-over: after idling the full
        // delay, nothing has started.
        splash.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void rootedDeviceGetsDialogWhoseOkFinishes() {
        // Adding test-keys to the build tags makes the splash show the rooted-device message.
        ShadowBuild.setTags("release-keys,test-keys");
        SplashActivity splash = startSplash();
        assertEquals(app.getString(R.string.message_root_device_supported,
                app.getString(R.string.app_name)), message(AlertDialogHelper.dialog));
        // The dialog cannot be cancelled, so its OK button is the only way out, and that button
        // finishes the splash.
        assertFalse(shadowOf(AlertDialogHelper.dialog).isCancelable());
        AppLauncher.pressDialogButton(BUTTON_POSITIVE);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void missingPlayServicesDialogOpensStorePage() {
        // No setup is needed here: on this host the splash shows the Play services install dialog
        // by itself.
        SplashActivity splash = startSplash();
        assertEquals(app.getString(R.string.message_install_google_play_service),
                message(AlertDialogHelper.dialog));
        AppLauncher.pressDialogButton(BUTTON_POSITIVE);
        // OK opens the store page for Play services and leaves the splash running.
        assertEquals("market://details?id=com.google.android.gms",
                shadowOf(splash).getNextStartedActivity().getDataString());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void backOnCategoriesWarnsThenFinishes() {
        MainActivity main = AppLauncher.startMain();
        // The first back press only shows a snackbar; idling lets the snackbar appear before its
        // text is read.
        main.onBackPressed();
        AppLauncher.idle();
        TextView snack = main.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(main.getString(R.string.error_press_back_to_exit), snack.getText().toString());
        assertFalse(main.isFinishing());
        // A second back press after the warning finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backPopsScreenOnBackStack() {
        MainActivity main = AppLauncher.startMain();
        // The settings icon is found by its content description, which equals the settings label;
        // the first match is clicked.
        ArrayList<View> icons = new ArrayList<>();
        ((CategoryFragment) shown(main)).binding.getRoot().findViewsWithText(icons,
                main.getString(R.string.action_settings), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        AppLauncher.click(icons.get(0));
        assertTrue(shown(main) instanceof SettingsFragment);
        // With settings on the back stack, back returns to the categories instead of warning or
        // finishing.
        main.onBackPressed();
        assertTrue(shown(main) instanceof CategoryFragment);
        assertFalse(main.isFinishing());
    }

    @Test
    public void remoteConfigIsParsedAndInstantUpdateCleared() {
        MainActivity main = AppLauncher.startMain();
        // With the instant-update flag set, initRemoteConfig uses a minimum fetch interval of
        // zero, as the first assertion shows.
        main.preferences.putBoolean("INSTANT_UPDATE_REMOTE_CONFIG", true);
        main.initRemoteConfig();
        // The configuration from before the fetch is kept so that it can be compared with the one
        // parsed afterwards.
        AppConfig defaults = main.commonConfiguration;
        assertEquals(0, main.remoteConfig.getConfigSettings().getMinimumFetchIntervalInSeconds());
        // After the looper runs the fetch, commonConfiguration is a new object that serialises to
        // the same JSON as the old one.
        AppLauncher.idle();
        assertNotSame(defaults, main.commonConfiguration);
        assertEquals(new Gson().toJson(defaults), new Gson().toJson(main.commonConfiguration));
        // The flag is cleared after use, so the next call falls back to 12 * 3600 = 43200 seconds.
        assertFalse(main.preferences.getBoolean("INSTANT_UPDATE_REMOTE_CONFIG"));
        main.initRemoteConfig();
        assertEquals(12 * 3600, main.remoteConfig.getConfigSettings().getMinimumFetchIntervalInSeconds());
    }

    @Test
    public void tokenFailureWithoutPlayServicesIsRecorded() throws InterruptedException {
        AppLauncher.startMain();
        // The token failure arrives off the main thread. The loop sleeps 100 ms and idles the
        // looper up to 100 times, about ten seconds, and stops as soon as any exception is
        // recorded.
        for (int i = 0; i < 100 && CrashReporter.getInstance().getExceptions().isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(CrashReporter.getInstance().getExceptions().stream()
                .anyMatch(e -> String.valueOf(e.getMessage()).contains("MISSING_INSTANCEID_SERVICE")));
    }

    private static SplashActivity startSplash() {
        AppLauncher.prepareHost();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void idleUntil(long uptime) {
        // Idles only for the time left until the target. For example, if 10 ms passed since start,
        // idleUntil(start + 2999) idles 2989 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static Fragment shown(MainActivity main) {
        return AppLauncher.shown(main);
    }
}
