// Stand-in for a custom thread factory's settings: the priority and StrictMode policy its threads take.
package threading;

import android.os.StrictMode;

public final class PrioritizedTask {
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public PrioritizedTask(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
