// Stand-in for Kotlin's Closeable.closeFinally under the name the decompiled code uses: hands on to
// kotlin.io.CloseableKt.
package support;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class Closeables {
    private Closeables() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
