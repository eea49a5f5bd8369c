// Stand-in for Google Mobile Ads' internal error logger: writes to the Android log.
package logging;

import android.util.Log;

public final class ErrorLogger {
    public static final String TAG = "Ads";

    private ErrorLogger() {
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
