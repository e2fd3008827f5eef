// Stands in for part of Firebase Performance's wiring (not served here):
// the module's provider of the sessions part.
package l4;

import javax.inject.Provider;

public final class d_2 {
    private d_2() {
    }

    /** A provider of what the module holds for the sessions part. */
    public static Provider<z3.e_2> a(a_2 module) {
        return () -> module.session;
    }
}
