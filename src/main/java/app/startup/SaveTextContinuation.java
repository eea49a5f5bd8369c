package app.startup;

import jp.welmelin.notepad.MainActivity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended-state frame for MainActivity.readText. On resume it re-enters readText with itself,
 * passing null for the other arguments.
 */
public final class SaveTextContinuation
extends ContinuationImpl {
    public Object result;
    public int label;
    public final MainActivity activity;

    public SaveTextContinuation(MainActivity mainActivity, ContinuationImpl completion) {
        super(completion);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return MainActivity.readText(this.activity, null, null, this);
    }
}
