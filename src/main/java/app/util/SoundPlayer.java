/*
 * Plays one bundled sound clip when the stored "IS_AUDIO_ON" flag is true. The constructor gets
 * the preference store from the app component and builds media/music audio attributes before
 * calling initPlayer, which needs them. initPlayer creates the player at most once. play reads the
 * flag on every call, so changing the preference takes effect without rebuilding the player.
 */
package app.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.pelvolio.colorbook.ColorBook;
import com.pelvolio.colorbook.R;

public class SoundPlayer {
    public Context context;
    public PreferenceStore preferences;
    public MediaPlayer mediaPlayer;
    public AudioAttributes audioAttributes;

    public SoundPlayer(Context context) {
        this.context = context;
        preferences = ColorBook.getInstance().getAppComponent().getPreferenceStore();
        audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        initPlayer();
    }

    public final void initPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, R.raw.sound);
            mediaPlayer.setVolume(100.0f, 100.0f);
            mediaPlayer.setAudioAttributes(audioAttributes);
        }
    }

    public void play() {
        // A key that was never stored reads as false, so no sound plays until the flag has been
        // set to true.
        if (mediaPlayer != null && preferences.getBoolean("IS_AUDIO_ON")) {
            mediaPlayer.start();
        }
    }
}
