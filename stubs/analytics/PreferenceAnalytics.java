// Stand-in for the Firebase Analytics instance holder: the same process-wide FirebaseAnalytics that getInstance returns.
package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class PreferenceAnalytics {
    private PreferenceAnalytics() {
    }

    public static FirebaseAnalytics get() {
        return FirebaseAnalytics.processInstance();
    }
}
