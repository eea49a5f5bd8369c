// Stand-in for WorkManager's constraint listener: told the tracked constraint's new state.
package constraints;

public interface ConstraintListener {
    void onConstraintChanged(Object state);
}
