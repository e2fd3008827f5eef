package app.util;

import android.content.Context;

/**
 * Each get() creates a new SoundPlayer, and with it a new MediaPlayer. Keep the instance to reuse
 * one player.
 */
public final class SoundPlayerFactory implements q6.a_2 {
  public final q6.a_2<Context> contextProvider;

  public SoundPlayerFactory(q6.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SoundPlayer get() {
    return provide(contextProvider.get());
  }

  public static SoundPlayerFactory create(q6.a_2<Context> contextProvider) {
    return new SoundPlayerFactory(contextProvider);
  }

  public static SoundPlayer provide(Context context) {
    return new SoundPlayer(context);
  }
}
