// Stands in for part of Firebase Performance's wiring (not served here):
// the module's provider of the transport factory.
package com.google.firebase.perf.injection.modules;

import com.google.android.datatransport.TransportFactory;

import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory {
    private FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory() {
    }

    /** A provider of what the module holds for the transport factory. */
    public static Provider<com.google.firebase.inject.Provider<TransportFactory>> create(
            FirebasePerformanceModule module) {
        return () -> module.transport;
    }
}
