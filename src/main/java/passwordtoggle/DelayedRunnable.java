package passwordtoggle;

import jp.welmelin.notepad.MainActivity;

/**
 * Runnable posted once consent is known. Kind 1 marks the main screen's ads as ready.
 */
public final class DelayedRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public DelayedRunnable(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            activity.setAdReady(true);
        }
    }
}
