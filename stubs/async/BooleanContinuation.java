// Stand-in for the Kotlin coroutine continuation that the main screen's consent listeners resume:
// hands the Boolean on to the real continuation.
package async;

import kotlin.coroutines.Continuation;

public final class BooleanContinuation {
    private final Continuation<? super Boolean> continuation;

    public BooleanContinuation(Continuation<? super Boolean> continuation) {
        this.continuation = continuation;
    }

    public void resume(Boolean value) {
        continuation.resumeWith(value);
    }
}
