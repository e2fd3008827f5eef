// Stands in for part of Firebase Performance's wiring (not served here):
// the module's provider of the settings holder.
package l4;

import javax.inject.Provider;

public final class f {
    private f() {
    }

    /** A provider of what the module holds for the settings holder. */
    public static Provider<y3.b_2<w4.m_2>> a(a_2 module) {
        return () -> module.settings;
    }
}
