// Stands in for part of Firebase Performance's wiring (not served here):
// the module's provider of the remote config manager.
package com.google.firebase.perf.injection.modules;

import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory {
    private FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory() {
    }

    /** A provider of what the module holds for the remote config manager. */
    public static Provider<com.google.firebase.perf.config.RemoteConfigManager> create(FirebasePerformanceModule module) {
        return () -> module.remoteConfigManager;
    }
}
