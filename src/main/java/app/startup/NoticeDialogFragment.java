/*
 * Builds an alert dialog with a title, a message and two buttons from string resources. The
 * positive button gets NoticeButtonListener index 0 and the negative button gets index 1. onAttach
 * stores the host context as the NoticeDialogListener those handlers can reach through this
 * fragment, so the host must implement it before the dialog is shown.
 */
package app.startup;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NoticeDialogFragment extends DialogFragment {
    public NoticeDialogListener listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Creating the dialog while the fragment is detached from any activity throws here rather
        // than building a dialog with no context.
        if (activity == null) {
            throw new IllegalStateException("Activity cannot be null");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(builder.getContext().getText(2131820625));
        NoticeButtonListener firstButtonListener = new NoticeButtonListener(this, 0);
        // The button and message texts are resolved through the builder's context, so they follow
        // that context's resources.
        Context context = builder.getContext();
        builder.setPositiveButton(context.getText(2131820627), firstButtonListener);
        NoticeButtonListener secondButtonListener = new NoticeButtonListener(this, 1);
        builder.setNegativeButton(context.getText(2131820626), secondButtonListener);
        builder.setMessage(context.getText(2131820624));

       return builder.create();
     }

    /**
     * The context must implement NoticeDialogListener. If it does not, a ClassCastException naming
     * the context is thrown after super.onAttach has already run.
     */
    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        try {
            listener = (NoticeDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement NoticeDialogListener");
        }
    }
}
