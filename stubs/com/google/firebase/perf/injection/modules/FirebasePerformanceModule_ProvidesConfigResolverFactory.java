// Stands in for part of Firebase Performance's wiring (not served here):
// the module's provider of the config resolver.
package com.google.firebase.perf.injection.modules;

import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesConfigResolverFactory {
    private FirebasePerformanceModule_ProvidesConfigResolverFactory() {
    }

    /** A provider of what the module holds for the config resolver. */
    public static Provider<com.google.firebase.perf.config.ConfigResolver> create(FirebasePerformanceModule module) {
        return () -> module.configResolver;
    }
}
