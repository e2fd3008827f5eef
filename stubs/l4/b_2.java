// Stands in for part of Firebase Performance's wiring (not served here):
// the module's provider of the config resolver.
package l4;

import javax.inject.Provider;

public final class b_2 {
    private b_2() {
    }

    /** A provider of what the module holds for the config resolver. */
    public static Provider<j4.a_2> a(a_2 module) {
        return () -> module.configResolver;
    }
}
