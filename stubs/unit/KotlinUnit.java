// Stand-in for kotlin.Unit under the name the decompiled code uses: the same instance.
package unit;

import kotlin.Unit;

public final class KotlinUnit {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private KotlinUnit() {
    }
}
