// Stand-in for the lifecycle observer that ends an activity-result registration when its host is destroyed.
package activityresult;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class RegistrationObserver implements LifecycleEventObserver {
    private final ResultRegistration registration;
    private final LifecycleOwner host;

    public RegistrationObserver(ResultRegistration registration, LifecycleOwner host) {
        this.registration = registration;
        this.host = host;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_DESTROY acts here; AndroidX's registry observer also handles ON_START and
        // ON_STOP.
        if (event == Lifecycle.Event.ON_DESTROY) {
            registration.unregister();
            host.getLifecycle().removeObserver(this);
        }
    }
}
