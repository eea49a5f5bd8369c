/*
 * Puts saved editor text back into MainActivity's EditText, then moves the cursor to the start and
 * drops focus. Both kinds read the EDIT_TEXT_CONTENT key, falling back to an empty string when the
 * key is absent. The default kind needs a non-null Bundle, while kind 0 also handles a missing one
 * by clearing the text.
 */
package app.startup;

import android.os.Bundle;
import android.widget.EditText;

import jp.welmelin.notepad.MainActivity;
import databinding.MainBinding;
import intrinsics.KotlinIntrinsics;

public final class EditContentRestorer
implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final Bundle savedState;

    public EditContentRestorer(MainActivity mainActivity, Bundle bundle, int n) {
        this.kind = n;
        this.activity = mainActivity;
        this.savedState = bundle;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                MainActivity mainActivity = this.activity;
                MainBinding mainBinding = mainActivity.binding;
                if (mainBinding == null) {
                    KotlinIntrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                // savedState must be non-null here, since getString is called on it directly.
                String string2 = this.savedState.getString("EDIT_TEXT_CONTENT", "");
                ((EditText)mainBinding.editText).setText((CharSequence)string2);
                mainBinding = mainActivity.binding;
                if (mainBinding == null) {
                    KotlinIntrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                ((EditText)mainBinding.editText).setSelection(0);
                mainBinding = mainActivity.binding;
                if (mainBinding == null) {
                    KotlinIntrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                ((EditText)mainBinding.editText).clearFocus();
                return;
            }
            case 0: 
        }
        // kind 0 accepts a missing saved state
        MainActivity mainActivity = this.activity;
        MainBinding mainBinding = mainActivity.binding;
        if (mainBinding == null) {
            KotlinIntrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        Bundle bundle = this.savedState;
        // With a null bundle, setText receives null, which an EditText shows as empty. The editor
        // is therefore cleared rather than left unchanged.
        String string3 = bundle != null ? bundle.getString("EDIT_TEXT_CONTENT", "") : null;
        ((EditText)mainBinding.editText).setText((CharSequence)string3);
        mainBinding = mainActivity.binding;
        if (mainBinding == null) {
            KotlinIntrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        ((EditText)mainBinding.editText).setSelection(0);
        mainBinding = mainActivity.binding;
        if (mainBinding == null) {
            KotlinIntrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        ((EditText)mainBinding.editText).clearFocus();
    }
}
