/*
 * Lists what the app component exposes: an inject for the application and a getter for each
 * service, several of them alternative names for one service.
 */
package di;

import com.pelvolio.colorbook.ColorBook;

import ads.AdManager;
import app.util.JsonConverter;
import app.util.LocalDataSource;
import app.util.PreferenceStore;
import app.util.SoundPlayer;
import billing.BillingManager;
import events.EventDispatcher;
import lifecycle.LifecycleTracker;
import network.NetworkManager;
import util.AppContainer;

/**
 * The app-wide services. Each getter of one service returns the same instance, whatever name the
 * caller uses for it.
 */
public interface AppComponent {

  /**
   * AppComponentFactory's inject sets nothing, so the application reads its services through the
   * getters instead.
   */
  void inject(ColorBook application);

  PreferenceStore getPreferences();

  PreferenceStore getPreferenceStore();

  PreferenceStore preferenceStore();

  AdManager adManager();

  BillingManager getSubscriptionManager();

  BillingManager getPurchaseManager();

  BillingManager billingManager();

  SoundPlayer soundPlayer();

  JsonConverter jsonConverter();

  LocalDataSource getDataSource();

  /**
   * ActivityComponent hands this one tracker to every activity it injects.
   */
  LifecycleTracker getLifecycleTracker();

  NetworkManager networkManager();

  EventDispatcher eventDispatcher();

  AppContainer appContainer();
}
