// Stand-in for the app's "logging.core.Logger" logging facade (not a published library, not served here): logs through Timber.
package logging.core;

import timber.log.Timber;

public final class Logger {

    private Logger() {
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void warn(String message, Object... args) {
        Timber.w(message, args);
    }
}
