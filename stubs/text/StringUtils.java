// Stand-in for Kotlin's string functions under the name the decompiled code uses: hands on to
// kotlin.text.StringsKt.
package text;

import java.util.List;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** The text without the leading run of the given character. */
    public static String trimStartChar(int character, String text) {
        return StringsKt.trimStart(text, (char) character);
    }

    public static String dropLastChar(String text) {
        return StringsKt.dropLast(text, 1);
    }
}
