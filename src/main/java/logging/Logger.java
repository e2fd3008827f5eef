package logging;

import timber.log.Timber;

/**
 * The app's small logging wrapper over Timber. One tree is planted through it at a time; messages
 * are format strings with optional arguments, as Timber takes them.
 */
public final class Logger {

    private static Timber.Tree tree;

    private Logger() {
    }

    /** Plants the given tree, uprooting the one planted here before. */
    public static synchronized void setLogger(Timber.Tree logger) {
        if (tree != null && Timber.forest().contains(tree)) {
            Timber.uproot(tree);
        }
        tree = logger;
        if (logger != null) {
            Timber.plant(logger);
        }
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }

    /** A plain (verbose) log line. */
    public static void log(String message, Object... args) {
        Timber.v(message, args);
    }
}
