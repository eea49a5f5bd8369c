// Stand-in for Kotlin's suspend lambda base class under the name the decompiled code uses.
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class SuspendFunctionImpl extends SuspendLambda {
    public SuspendFunctionImpl(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
