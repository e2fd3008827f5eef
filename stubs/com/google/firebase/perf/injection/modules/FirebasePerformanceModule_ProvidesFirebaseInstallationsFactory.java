// Stands in for part of Firebase Performance's wiring (not served here):
// the module's provider of the Firebase installations.
package com.google.firebase.perf.injection.modules;

import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory {
    private FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory() {
    }

    /** A provider of what the module holds for the Firebase installations. */
    public static Provider<com.google.firebase.installations.FirebaseInstallationsApi> create(FirebasePerformanceModule module) {
        return () -> module.firebaseInstallations;
    }
}
