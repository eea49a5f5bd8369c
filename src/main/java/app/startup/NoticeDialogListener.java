package app.startup;

import androidx.fragment.app.DialogFragment;

/**
 * Host of NoticeDialogFragment, told which button was clicked.
 */
public interface NoticeDialogListener {
    void onDialogPositiveClick(DialogFragment dialog);

    void onDialogNegativeClick(DialogFragment dialog);
}
