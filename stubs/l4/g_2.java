// Stands in for part of Firebase Performance's wiring (not served here):
// the module's provider of the remote config manager.
package l4;

import javax.inject.Provider;

public final class g_2 {
    private g_2() {
    }

    /** A provider of what the module holds for the remote config manager. */
    public static Provider<com.google.firebase.perf.config.RemoteConfigManager> a(a_2 module) {
        return () -> module.remoteConfigManager;
    }
}
