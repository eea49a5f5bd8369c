package passwordtoggle;

import android.view.View;
import android.widget.EditText;

/**
 * Editor settings that exist from API 26.
 */
public final class PasswordToggleHelper {
    private PasswordToggleHelper() {
    }

    /** The note's text is not offered to autofill services. */
    public static void configureEditText(EditText editText) {
        editText.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
    }
}
