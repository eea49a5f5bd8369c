// Stand-in for Kotlin's Result.throwOnFailure under the name the decompiled code uses: hands on to
// kotlin.ResultKt.
package result;

import kotlin.ResultKt;

public final class ResultThrower {
    private ResultThrower() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
