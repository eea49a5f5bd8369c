// Stand-in for an activity-result registration made without a lifecycle owner, so it is unregistered by hand.
package activityresult;

import androidx.activity.result.ActivityResultLauncher;

public final class ResultRegistration {
    private final ActivityResultLauncher<?> launcher;

    public ResultRegistration(ActivityResultLauncher<?> launcher) {
        this.launcher = launcher;
    }

    public void unregister() {
        launcher.unregister();
    }
}
