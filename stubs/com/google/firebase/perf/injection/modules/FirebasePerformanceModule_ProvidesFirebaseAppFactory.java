// Stands in for part of Firebase Performance's wiring (not served here):
// the module's provider of the Firebase app.
package com.google.firebase.perf.injection.modules;

import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesFirebaseAppFactory {
    private FirebasePerformanceModule_ProvidesFirebaseAppFactory() {
    }

    /** A provider of what the module holds for the Firebase app. */
    public static Provider<com.google.firebase.FirebaseApp> create(FirebasePerformanceModule module) {
        return () -> module.firebaseApp;
    }
}
