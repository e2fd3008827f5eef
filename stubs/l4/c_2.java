// Stands in for part of Firebase Performance's wiring (not served here):
// the module's provider of the Firebase app.
package l4;

import javax.inject.Provider;

public final class c_2 {
    private c_2() {
    }

    /** A provider of what the module holds for the Firebase app. */
    public static Provider<com.google.firebase.a_2> a(a_2 module) {
        return () -> module.firebaseApp;
    }
}
