// Stands in for part of Firebase Performance's wiring (not served here):
// the module's provider of the gauge manager.
package l4;

import javax.inject.Provider;

public final class e_2 {
    private e_2() {
    }

    /** A provider of what the module holds for the gauge manager. */
    public static Provider<com.google.firebase.perf.session.gauges.GaugeManager> a(a_2 module) {
        return () -> module.gaugeManager;
    }
}
