// Stands in for part of Firebase Performance's wiring (not served here):
// the module's provider of the gauge manager.
package com.google.firebase.perf.injection.modules;

import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesGaugeManagerFactory {
    private FirebasePerformanceModule_ProvidesGaugeManagerFactory() {
    }

    /** A provider of what the module holds for the gauge manager. */
    public static Provider<com.google.firebase.perf.session.gauges.GaugeManager> create(FirebasePerformanceModule module) {
        return () -> module.gaugeManager;
    }
}
