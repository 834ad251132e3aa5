// Stand-in for the app's "util.log.Logger" logging facade (not a published library, not served here): logs through Timber.
package util.log;

import timber.log.Timber;

public final class Logger {

    private Logger() {
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }
}
