// Stand-in for the app's "c.a.Logger" logging facade (not a published library, not served here): logs through Timber.
package c.a;

import timber.log.Timber;

public final class Logger {

    private Logger() {
    }

    /** Logs an error with a formatted message (the name the callers use). */
    public static void b(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void error(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }
}
