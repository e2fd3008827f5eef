/*
 * initialize builds every provider up front, but no service object exists until a getter first
 * asks for it; each DoubleCheck then keeps that first object. Providers that need another service
 * read it through that service's provider, so dependencies are also made on demand. For example,
 * the lifecycle tracker pulls the event dispatcher only when the tracker is first requested. The
 * getters are plain provider.get() calls.
 */
package di;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvolio.colorbook.ColorBook;

import javax.inject.Provider;

import ads.AdManager;
import app.util.JsonConverter;
import app.util.JsonConverterFactory;
import app.util.LocalDataSource;
import app.util.PreferenceStore;
import app.util.PreferenceStoreFactory;
import app.util.SoundPlayer;
import app.util.SoundPlayerFactory;
import billing.BillingManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import events.EventDispatcher;
import lifecycle.LifecycleTracker;
import network.NetworkManager;
import util.AppContainer;

/**
 * Wires the app's services once, each behind a DoubleCheck, so a service is made on first use and
 * then shared.
 */
@SuppressWarnings("unchecked")
public final class AppComponentFactory implements AppComponent {
  /**
   * The context provider is the only one not wrapped in DoubleCheck. It returns the module's
   * application each time, so there is nothing to cache.
   */
  public Provider<Context> contextProvider;
  public Provider<Gson> gsonProvider;
  public Provider<PreferenceStore> preferenceStoreProvider;
  public Provider<JsonConverter> jsonConverterProvider;
  public Provider<SoundPlayer> soundPlayerProvider;
  public Provider<AdManager> adManagerProvider;
  public Provider<BillingManager> billingManagerProvider;
  public Provider<NetworkManager> networkManagerProvider;
  public Provider<EventDispatcher> eventDispatcherProvider;
  public Provider<LifecycleTracker> lifecycleTrackerProvider;
  public Provider<LocalDataSource> dataSourceProvider;
  public Provider<AppContainer> appContainerProvider;

  public AppComponentFactory(AppModule appModule) {
    initialize(appModule);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: the factory create calls receive contextProvider and gsonProvider as
   * values immediately, so those two must be assigned first. The lambdas read the fields only when
   * first run.
   */
  public final void initialize(final AppModule appModule) {
    contextProvider = appModule::provideContext;
    gsonProvider = DoubleCheck.provider(appModule::provideGson);
    preferenceStoreProvider =
        DoubleCheck.provider(PreferenceStoreFactory.create(contextProvider, gsonProvider));
    jsonConverterProvider = DoubleCheck.provider(JsonConverterFactory.create(gsonProvider));
    soundPlayerProvider = DoubleCheck.provider(SoundPlayerFactory.create(contextProvider));
    adManagerProvider = DoubleCheck.provider(() -> new AdManager(contextProvider.get()));
    billingManagerProvider = DoubleCheck.provider(() -> new BillingManager(contextProvider.get()));
    networkManagerProvider = DoubleCheck.provider(() -> new NetworkManager(contextProvider.get()));
    // Built with the no-argument constructor, whose EventBus logs and posts nothing for events
    // without a subscriber.
    eventDispatcherProvider = DoubleCheck.provider(EventDispatcher::new);
    // Going through the cached provider gives the tracker the same dispatcher that
    // eventDispatcher() returns.
    lifecycleTrackerProvider =
        DoubleCheck.provider(() -> new LifecycleTracker(eventDispatcherProvider.get()));
    dataSourceProvider = DoubleCheck.provider(() -> new LocalDataSource(contextProvider.get()));
    appContainerProvider = DoubleCheck.provider(() -> new AppContainer(contextProvider.get()));
  }

  @Override public void inject(ColorBook application) {
    // ColorBook reads its services through the getters; it has no fields to set.
  }

  /**
   * Three getters share preferenceStoreProvider and three share billingManagerProvider, so any of
   * those names yields the one instance.
   */
  @Override public PreferenceStore getPreferences() {
    return preferenceStoreProvider.get();
  }

  @Override public PreferenceStore getPreferenceStore() {
    return preferenceStoreProvider.get();
  }

  @Override public PreferenceStore preferenceStore() {
    return preferenceStoreProvider.get();
  }

  @Override public AdManager adManager() {
    return adManagerProvider.get();
  }

  @Override public BillingManager getSubscriptionManager() {
    return billingManagerProvider.get();
  }

  @Override public BillingManager getPurchaseManager() {
    return billingManagerProvider.get();
  }

  @Override public BillingManager billingManager() {
    return billingManagerProvider.get();
  }

  @Override public SoundPlayer soundPlayer() {
    return soundPlayerProvider.get();
  }

  @Override public JsonConverter jsonConverter() {
    return jsonConverterProvider.get();
  }

  @Override public LocalDataSource getDataSource() {
    return dataSourceProvider.get();
  }

  @Override public LifecycleTracker getLifecycleTracker() {
    return lifecycleTrackerProvider.get();
  }

  @Override public NetworkManager networkManager() {
    return networkManagerProvider.get();
  }

  @Override public EventDispatcher eventDispatcher() {
    return eventDispatcherProvider.get();
  }

  @Override public AppContainer appContainer() {
    return appContainerProvider.get();
  }

  /**
   * build() returns the AppComponent interface, so callers see only the getters.
   */
  public static final class Builder {
    public AppModule module;

    public Builder appModule(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Throws when appModule was never called; the setter itself throws on null.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(module, AppModule.class);
      return new AppComponentFactory(module);
    }
  }
}
