package com.pelvolio.colorbook;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvolio.colorbook.activities.MainActivity;
import com.pelvolio.colorbook.fragment.ImageListFragment;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.util.AlertDialogHelper;
import app.util.AppUtils;

/**
 * Does the host's part for the tests, as a device would: media playback and Firebase's init
 * provider before the app's screens start, a user's taps, and the app's static state cleared after
 * a test.
 */
public final class AppLauncher {

    /** The controller of the MainActivity that startMain started last. */
    public static ActivityController<MainActivity> main;

    private AppLauncher() {
    }

    public static void prepareHost() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Robolectric.setupContentProvider(FirebaseInitProvider.class,
                "com.pelvolio.colorbook.firebaseinitprovider");
    }

    /** Starts MainActivity and presses OK on the Play services dialog that this host brings up. */
    public static MainActivity startMain() {
        prepareHost();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        idle();
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        return activity;
    }

    /** Runs what is due on the main thread, letting time pass for the rapid-click guard. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    public static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    public static void pressDialogButton(int which) {
        if (AlertDialogHelper.dialog != null && AlertDialogHelper.dialog.isShowing()) {
            click(AlertDialogHelper.dialog.getButton(which));
        }
    }

    /** The screen that MainActivity's container shows. */
    public static Fragment shown(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
    }

    /** The category's page that the shown category screen's pager holds, or null. */
    public static ImageListFragment page(FragmentActivity activity, long categoryId) {
        return (ImageListFragment) shown(activity).getChildFragmentManager().getFragments().stream()
                .filter(page -> page instanceof ImageListFragment
                        && ((ImageListFragment) page).categoryId == categoryId)
                .findFirst().orElse(null);
    }

    public static void reset() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        FirebaseApp.clearInstancesForTest();
        AlertDialogHelper.dialog = null;
        AppUtils.lastClickTime = 0;
    }
}
