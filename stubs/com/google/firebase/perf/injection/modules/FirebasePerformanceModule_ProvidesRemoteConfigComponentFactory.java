// Stands in for part of Firebase Performance's wiring (not served here):
// the module's provider of the remote config component.
package com.google.firebase.perf.injection.modules;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory {
    private FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory() {
    }

    /** A provider of what the module holds for the remote config component. */
    public static Provider<com.google.firebase.inject.Provider<RemoteConfigComponent>> create(
            FirebasePerformanceModule module) {
        return () -> module.remoteConfigComponent;
    }
}
