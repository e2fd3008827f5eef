// Stands in for crash reporting (not served here): exceptions are kept in memory, where tests can
// read them, and everything it is given is written to logcat. Nothing is sent anywhere.
package crash;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CrashReporter {

    private static final String TAG = "CrashReporter";

    private static CrashReporter instance;

    private final List<Throwable> exceptions = Collections.synchronizedList(new ArrayList<>());

    private CrashReporter() {
    }

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    /** Writes a breadcrumb message to logcat. */
    public void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /** Keeps a non-fatal exception; a null one is only noted in logcat. */
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "recordException called with null");
            return;
        }
        exceptions.add(throwable);
        Log.e(TAG, "Recorded exception", throwable);
    }

    /** The exceptions recorded so far, oldest first (a copy). */
    public List<Throwable> getExceptions() {
        synchronized (exceptions) {
            return new ArrayList<>(exceptions);
        }
    }

    /** Forgets everything kept so far (for tests). */
    public void clear() {
        exceptions.clear();
    }
}
