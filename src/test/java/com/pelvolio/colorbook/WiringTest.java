/*
 * Checks that the app component's services reach MainActivity and its category screen. The
 * activity is started by hand with the Play services dialog dismissed, and its injected fields are
 * compared with the component's own instances. One test also shows the event dispatcher registers
 * the activity while it runs and drops it once stopped, and that a preference written through the
 * fragment is read back through the activity. The other shows the sound player checks the audio
 * preference on each play.
 */
package com.pelvolio.colorbook;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelvolio.colorbook.activities.MainActivity;
import com.pelvolio.colorbook.fragment.CategoryFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.util.PreferenceStore;
import app.util.SoundPlayer;
import di.AppComponent;
import events.EventDispatcher;

/** The components hand the screens their services, one shared store among them. */
@RunWith(RobolectricTestRunner.class)
public class WiringTest {

    /**
     * Taken from the application singleton, the same component the screens are injected from.
     */
    private final AppComponent services = ColorBook.getInstance().getAppComponent();

    @After
    public void tearDown() {
        AppLauncher.reset();
    }

    @Test
    public void screensComeOutInjectedAndShareOneStore() {
        AppLauncher.prepareHost();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppLauncher.idle();
        AppLauncher.pressDialogButton(BUTTON_POSITIVE);
        MainActivity main = controller.get();
        EventDispatcher events = services.eventDispatcher();
        assertNotNull(main.handler);
        assertNotNull(main.connectivityReceiver);
        assertSame(services.getLifecycleTracker(), main.lifecycleTracker);
        assertTrue(events.isRegistered(main));

        CategoryFragment fragment = (CategoryFragment) AppLauncher.shown(main);
        assertSame(events, fragment.eventBus);
        assertNotNull(fragment.handler);
        assertNotNull(fragment.ratingHelper);
        // A value written through the fragment's store is read back through the activity's, so the
        // two share state.
        fragment.prefs.putBoolean("IS_AD_REMOVED", true);
        assertTrue(main.preferences.getBoolean("IS_AD_REMOVED"));

        // Registration ends once the activity is stopped; destroy then ends the controller's
        // lifecycle.
        controller.pause().stop();
        assertFalse(events.isRegistered(main));
        controller.destroy();
    }

    @Test
    public void clickSoundPlaysOnlyWhileAudioIsOn() {
        // prepareHost installs the media info provider that the shadow media player needs before
        // it can play.
        AppLauncher.prepareHost();
        PreferenceStore prefs = services.getPreferences();
        SoundPlayer player = services.soundPlayer();
        prefs.putBoolean("IS_AUDIO_ON", false);
        // With audio off, play leaves the player idle; after turning audio on, the same call
        // starts it.
        player.play();
        assertFalse(player.mediaPlayer.isPlaying());
        prefs.putBoolean("IS_AUDIO_ON", true);
        player.play();
        assertTrue(player.mediaPlayer.isPlaying());
    }
}
