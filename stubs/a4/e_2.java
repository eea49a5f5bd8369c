// Stand-in for Kotlin's last() / dropLast(1) on a CharSequence under its obfuscated name: hands on
// to kotlin.text.StringsKt.
package a4;

import kotlin.text.StringsKt;

public final class e_2 {
    private e_2() {
    }

    public static char E(CharSequence text) {
        return StringsKt.last(text);
    }

    public static CharSequence y(CharSequence text) {
        return StringsKt.dropLast(text, 1);
    }
}
