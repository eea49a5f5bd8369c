// Stand-in for WorkManager's constraint tracker: the last state read for one constraint.
package trackers;

public final class ConstraintTracker {
    public volatile Object currentState;

    public ConstraintTracker(Object initialState) {
        this.currentState = initialState;
    }
}
