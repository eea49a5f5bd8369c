// Stand-in for the Kotlin coroutine continuation that the settings screen's consent listeners
// resume: hands the value on to the real continuation.
package c4;

import kotlin.coroutines.Continuation;

public final class g_2 {
    private final Continuation continuation;

    public g_2(Continuation continuation) {
        this.continuation = continuation;
    }

    @SuppressWarnings("unchecked")
    public void g(Object value) {
        continuation.resumeWith(value);
    }
}
