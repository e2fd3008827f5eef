// Stands in for part of Firebase Performance's wiring (not served here): the performance monitor,
// built from the seven parts it is given.
package com.google.firebase.perf;

import com.google.android.datatransport.TransportFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

/** Keeps the parts it was built from; it measures nothing. */
public class FirebasePerformance {
    public final FirebaseApp firebaseApp;
    public final Provider<RemoteConfigComponent> remoteConfigComponent;
    public final FirebaseInstallationsApi firebaseInstallations;
    public final Provider<TransportFactory> transport;
    public final RemoteConfigManager remoteConfigManager;
    public final ConfigResolver configResolver;
    public final GaugeManager gaugeManager;

    public FirebasePerformance(FirebaseApp firebaseApp,
            Provider<RemoteConfigComponent> remoteConfigComponent,
            FirebaseInstallationsApi firebaseInstallations, Provider<TransportFactory> transport,
            RemoteConfigManager remoteConfigManager, ConfigResolver configResolver,
            GaugeManager gaugeManager) {
        // Only stores the parts. The real Firebase Performance constructor sets itself up with
        // them and turns collection off for a null app; this stub just keeps the null.
        this.firebaseApp = firebaseApp;
        this.remoteConfigComponent = remoteConfigComponent;
        this.firebaseInstallations = firebaseInstallations;
        this.transport = transport;
        this.remoteConfigManager = remoteConfigManager;
        this.configResolver = configResolver;
        this.gaugeManager = gaugeManager;
    }
}
