/*
 * Keeps MainActivity's toolbar subtitle in step with the first line of the editor text after each
 * edit, and does the same for fileName while the note is untitled. The first line is found by
 * trimming leading newline characters and splitting on MainActivity.LINE_SEPARATOR. It is then cut
 * until its UTF-8 bytes fit in 1 MiB. Only afterTextChanged acts; the other two callbacks just
 * check their argument.
 */
package app.startup;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import java.nio.charset.Charset;
import java.util.List;

import jp.welmelin.notepad.MainActivity;
import databinding.MainBinding;
import intrinsics.KotlinIntrinsics;
import kotlin.text.StringsKt;

public final class EditorTextWatcher
implements TextWatcher {
    public final MainActivity activity;

    public EditorTextWatcher(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * There are three cases. An untitled note (currentUri equal to Uri.EMPTY) with text sets
     * fileName and the subtitle to the first line. An untitled empty note resets fileName to
     * notepad.txt with an empty subtitle. Any other uri, null included, updates only the subtitle.
     * For example, untitled text of two newlines then Hello trims to Hello, so both the subtitle
     * and fileName become Hello.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        KotlinIntrinsics.checkParameterNotNull(editable, "s");
        MainActivity mainActivity = this.activity;
        Uri currentUri = mainActivity.currentUri;
        Uri emptyUri = Uri.EMPTY;
        if (KotlinIntrinsics.areEqual(currentUri, emptyUri)) {
            MainBinding mainBinding = mainActivity.binding;
            if (mainBinding == null) {
                KotlinIntrinsics.throwUninitializedProperty("binding");
                throw null;
            }
            CharSequence text = ((EditText)mainBinding.editText).getText();
            KotlinIntrinsics.checkValueNotNull(text, "getText(...)");
            if (text.length() > 0) {
                mainBinding = mainActivity.binding;
                if (mainBinding == null) {
                    KotlinIntrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                // split with limit 0 returns every piece and at least one, so get(0) is always
                // valid. Text made only of newlines trims to an empty string, giving an empty
                // subtitle and fileName.
                List lines = StringsKt.split(StringsKt.trimStart(mainBinding.editText.getText().toString(), '\n'), new String[]{MainActivity.LINE_SEPARATOR}, false, 0);
                String firstLine = (String)lines.get(0);
                Charset charset = Charset.forName("UTF-8");
                KotlinIntrinsics.checkValueNotNull(charset, "forName(...)");
                byte[] bytes = firstLine.getBytes(charset);
                KotlinIntrinsics.checkValueNotNull(bytes, "getBytes(...)");
                // bytes already holds the encoded first line, so the loop is skipped when the line
                // fits.
                String subtitle = (String)lines.get(0);
                // shorten the first line until its UTF-8 form fits in 1 MiB
                while (bytes.length > 0x100000) {
                    subtitle = StringsKt.dropLast(subtitle, 1);
                    Charset charset1 = Charset.forName("UTF-8");
                    KotlinIntrinsics.checkValueNotNull(charset1, "forName(...)");
                    bytes = subtitle.getBytes(charset1);
                    KotlinIntrinsics.checkValueNotNull(bytes, "getBytes(...)");
                }
                mainBinding = mainActivity.binding;
                if (mainBinding == null) {
                    KotlinIntrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                ((Toolbar)mainBinding.toolbar).setSubtitle((CharSequence)subtitle);
                // fileName is renamed only while no uri is set, so an opened document keeps its
                // own name.
                mainActivity.fileName = subtitle;
                return;
            }
        }
        if (KotlinIntrinsics.areEqual(mainActivity.currentUri, emptyUri)) {
            MainBinding mainBinding = mainActivity.binding;
            if (mainBinding == null) {
                KotlinIntrinsics.throwUninitializedProperty("binding");
                throw null;
            }
            CharSequence text = ((EditText)mainBinding.editText).getText();
            KotlinIntrinsics.checkValueNotNull(text, "getText(...)");
            if (text.length() == 0) {
                // Emptying an untitled note restores the default notepad.txt name rather than
                // leaving fileName empty.
                mainActivity.fileName = "notepad.txt";
                mainBinding = mainActivity.binding;
                if (mainBinding == null) {
                    KotlinIntrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                ((Toolbar)mainBinding.toolbar).setSubtitle((CharSequence)"");
                return;
            }
        }
        // Reached only when currentUri is not Uri.EMPTY. The subtitle follows the first line, but
        // fileName is left as it is.
        MainBinding mainBinding = mainActivity.binding;
        if (mainBinding == null) {
            KotlinIntrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        List lines = StringsKt.split(StringsKt.trimStart(mainBinding.editText.getText().toString(), '\n'), new String[]{MainActivity.LINE_SEPARATOR}, false, 0);
        String firstLine = (String)lines.get(0);
        Charset charset = Charset.forName("UTF-8");
        KotlinIntrinsics.checkValueNotNull(charset, "forName(...)");
        byte[] bytes = firstLine.getBytes(charset);
        KotlinIntrinsics.checkValueNotNull(bytes, "getBytes(...)");
        String subtitle = (String)lines.get(0);
        // Each pass drops one character and re-encodes. A first line of 0x100001 ASCII characters
        // is therefore cut to exactly 0x100000 bytes in one pass.
        while (bytes.length > 0x100000) {
            subtitle = StringsKt.dropLast(subtitle, 1);
            Charset charset1 = Charset.forName("UTF-8");
            KotlinIntrinsics.checkValueNotNull(charset1, "forName(...)");
            bytes = subtitle.getBytes(charset1);
            KotlinIntrinsics.checkValueNotNull(bytes, "getBytes(...)");
        }
        mainBinding = mainActivity.binding;
        if (mainBinding == null) {
            KotlinIntrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        ((Toolbar)mainBinding.toolbar).setSubtitle((CharSequence)subtitle);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        KotlinIntrinsics.checkParameterNotNull((Object)charSequence, "s");
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        KotlinIntrinsics.checkParameterNotNull((Object)charSequence, "s");
    }
}
