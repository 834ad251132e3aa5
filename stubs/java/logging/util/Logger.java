// Stand-in for the app's "logging.util.Logger" logging facade (not a published library, not served here): logs through Timber.
package logging.util;

import timber.log.Timber;

public final class Logger {

    private Logger() {
    }

    public static void log(String message) {
        Timber.d("%s", message);
    }
}
