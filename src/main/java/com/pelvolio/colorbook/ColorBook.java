/*
 * Sets up app-wide state when the process starts, in a fixed order. It publishes the static
 * instance, builds the AppComponent, seeds first-run preferences, gives the AdManager a
 * test-device list and configures the shared image loader. The order matters because the
 * preference and ad lookups both go through getInstance().getAppComponent(). So instance and
 * appComponent must be assigned before either lookup runs.
 */
package com.pelvolio.colorbook;

import android.app.Application;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import app.hash.Md5Hasher;

import app.util.ImageLoaderOptions;
import app.util.NoOpLogger;
import app.util.PreferenceStore;

import ads.AdManager;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import logging.Logger;

import di.AppComponent;
import di.AppComponentFactory;
import di.AppModule;

/**
 * Core class which will manage the application
 */

public class ColorBook extends Application {

  public AppComponent appComponent;
  public static ColorBook instance;

  public static ColorBook getInstance() {
    return instance;
  }

  public AppComponent getAppComponent() {
    return appComponent;
  }

  /**
   * Builds the image loader's one global configuration. The disk cache is capped at 100 * 1024 *
   * 1024 = 104,857,600 bytes. Cache file names come from Md5Hasher. LIFO processing means the most
   * recently requested image loads first, ahead of older queued requests.
   */
  public void initImageLoader() {
    ImageLoaderConfiguration config =
        new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(ImageLoaderOptions.defaultDisplayOptions()).diskCacheFileNameGenerator(new Md5Hasher())
            .diskCacheSize(100 * 1024 * 1024)
            .tasksProcessingOrder(QueueProcessingType.LIFO).build();
    ImageLoaderOptions.getImageLoader().init(config);
  }

  @Override public void onCreate() {
    super.onCreate();

    // Must come first, because the preference and ad lookups below read it through getInstance().
    // Without it they would hit a null instance.
    instance = this;

    // Built once per process; getAppComponent() returns this same component to every caller,
    // including BaseActivity's constructor.
    appComponent = AppComponentFactory.builder().appModule(new AppModule(this)).build();
    appComponent.inject(this);

    PreferenceStore store = ColorBook.getInstance().getAppComponent().getPreferences();

    Logger.setLogger(new NoOpLogger());

    // Defaults are written only while getBoolean reads IS_FIRST_TIME as false. The block then
    // stores it as true, so later launches keep the user's audio, notification and color choices.
    if (!store.getBoolean("IS_FIRST_TIME")) {
      store.putBoolean("IS_AUDIO_ON", true);
      store.putBoolean("IS_NOTIFICATION_ON", true);
      store.putBoolean("IS_FIRST_TIME", true);
      store.putInt("SELECTED_COLOR",
          ContextCompat.getColor(this, R.color.color_palette_one));
    }

    AdManager adManager = ColorBook.getInstance().getAppComponent().adManager();

    List<String> testDevices = new ArrayList<>();
    testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
    adManager.setTestDevices(testDevices);

    initImageLoader();
  }
}
