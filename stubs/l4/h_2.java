// Stands in for part of Firebase Performance's wiring (not served here):
// the module's provider of the transport holder.
package l4;

import javax.inject.Provider;

public final class h_2 {
    private h_2() {
    }

    /** A provider of what the module holds for the transport holder. */
    public static Provider<y3.b_2<p.g_2>> a(a_2 module) {
        return () -> module.transport;
    }
}
