package app.ui.passwordtoggle;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import jp.welmelin.notepad.MainActivity;

/**
 * Click listener selected by kind: 2 toggles a PasswordToggleEndIcon's field between masked and
 * plain text, 3 opens a document from MainActivity's toolbar.
 */
public final class PasswordToggleClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PasswordToggleClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            ((MainActivity) target).openDocument();
            return;
        }
        PasswordToggleEndIcon endIcon = (PasswordToggleEndIcon) target;
        EditText editText = endIcon.editText;
        if (editText == null) {
            return;
        }
        // The cursor stays where it was across the switch.
        int selection = editText.getSelectionEnd();
        if (endIcon.isPasswordVisible()) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(null);
        }
        if (selection >= 0) {
            editText.setSelection(selection);
        }
        endIcon.refreshIconState();
    }
}
