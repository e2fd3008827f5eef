// Stands in for part of Firebase Performance's wiring (not served here): the module that holds
// the seven parts the performance monitor is built from.
package com.google.firebase.perf.injection.modules;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

/** Holds the parts; each provider in this package hands back one of them. */
public class FirebasePerformanceModule {
    public final FirebaseApp firebaseApp;
    public final Provider<RemoteConfigComponent> remoteConfigComponent;
    public final FirebaseInstallationsApi firebaseInstallations;
    public final Provider<TransportFactory> transport;
    public final RemoteConfigManager remoteConfigManager;
    public final ConfigResolver configResolver;
    public final GaugeManager gaugeManager;

    public FirebasePerformanceModule(FirebaseApp firebaseApp,
            Provider<RemoteConfigComponent> remoteConfigComponent,
            FirebaseInstallationsApi firebaseInstallations, Provider<TransportFactory> transport,
            RemoteConfigManager remoteConfigManager, ConfigResolver configResolver,
            GaugeManager gaugeManager) {
        this.firebaseApp = firebaseApp;
        this.remoteConfigComponent = remoteConfigComponent;
        this.firebaseInstallations = firebaseInstallations;
        this.transport = transport;
        this.remoteConfigManager = remoteConfigManager;
        this.configResolver = configResolver;
        this.gaugeManager = gaugeManager;
    }
}
