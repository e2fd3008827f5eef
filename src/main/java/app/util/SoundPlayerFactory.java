/*
 * Supplies SoundPlayer objects for injection. Each get takes a Context from the provider and
 * builds a new player, so every call creates its own MediaPlayer.
 */
package app.util;

import android.content.Context;

import javax.inject.Provider;

public final class SoundPlayerFactory implements Provider<SoundPlayer> {
  public final Provider<Context> contextProvider;

  public SoundPlayerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SoundPlayer get() {
    return provide(contextProvider.get());
  }

  public static SoundPlayerFactory create(Provider<Context> contextProvider) {
    return new SoundPlayerFactory(contextProvider);
  }

  public static SoundPlayer provide(Context context) {
    return new SoundPlayer(context);
  }
}
