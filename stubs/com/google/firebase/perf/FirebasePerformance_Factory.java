// Stands in for part of Firebase Performance's wiring (not served here): the performance monitor's
// factory.
package com.google.firebase.perf;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import javax.inject.Provider;

/** Builds a new monitor from the seven providers on each get(); wrap it to share one. */
public final class FirebasePerformance_Factory implements Provider<FirebasePerformance> {
    private final Provider<FirebaseApp> firebaseApp;
    private final Provider<com.google.firebase.inject.Provider<RemoteConfigComponent>> remoteConfigComponent;
    private final Provider<FirebaseInstallationsApi> firebaseInstallations;
    private final Provider<com.google.firebase.inject.Provider<TransportFactory>> transport;
    private final Provider<RemoteConfigManager> remoteConfigManager;
    private final Provider<ConfigResolver> configResolver;
    private final Provider<GaugeManager> gaugeManager;

    private FirebasePerformance_Factory(Provider<FirebaseApp> firebaseApp,
            Provider<com.google.firebase.inject.Provider<RemoteConfigComponent>> remoteConfigComponent,
            Provider<FirebaseInstallationsApi> firebaseInstallations,
            Provider<com.google.firebase.inject.Provider<TransportFactory>> transport,
            Provider<RemoteConfigManager> remoteConfigManager,
            Provider<ConfigResolver> configResolver, Provider<GaugeManager> gaugeManager) {
        this.firebaseApp = firebaseApp;
        this.remoteConfigComponent = remoteConfigComponent;
        this.firebaseInstallations = firebaseInstallations;
        this.transport = transport;
        this.remoteConfigManager = remoteConfigManager;
        this.configResolver = configResolver;
        this.gaugeManager = gaugeManager;
    }

    @Override
    public FirebasePerformance get() {
        return new FirebasePerformance(firebaseApp.get(), remoteConfigComponent.get(),
                firebaseInstallations.get(), transport.get(), remoteConfigManager.get(),
                configResolver.get(), gaugeManager.get());
    }

    public static FirebasePerformance_Factory create(Provider<FirebaseApp> firebaseApp,
            Provider<com.google.firebase.inject.Provider<RemoteConfigComponent>> remoteConfigComponent,
            Provider<FirebaseInstallationsApi> firebaseInstallations,
            Provider<com.google.firebase.inject.Provider<TransportFactory>> transport,
            Provider<RemoteConfigManager> remoteConfigManager,
            Provider<ConfigResolver> configResolver, Provider<GaugeManager> gaugeManager) {
        return new FirebasePerformance_Factory(firebaseApp, remoteConfigComponent,
                firebaseInstallations, transport, remoteConfigManager, configResolver, gaugeManager);
    }
}
