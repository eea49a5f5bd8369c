/*
 * Passes a dialog button click on to the NoticeDialogListener held by the given fragment. The
 * index set at construction picks the positive or negative callback, and the which value the
 * dialog supplies is ignored.
 */
package app.startup;

import android.content.DialogInterface;

/**
 * Button listener of NoticeDialogFragment. Index 0 is the positive button, any other the negative.
 */
public final class NoticeButtonListener implements DialogInterface.OnClickListener {
    public final NoticeDialogFragment fragment;
    public final int index;

    public NoticeButtonListener(NoticeDialogFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (index == 0) {
            fragment.listener.onDialogPositiveClick(fragment);
        } else {
            fragment.listener.onDialogNegativeClick(fragment);
        }
    }
}
