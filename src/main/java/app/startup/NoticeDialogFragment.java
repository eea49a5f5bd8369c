package app.startup;

import android.app.Dialog;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class NoticeDialogFragment extends f0.l_2 {
    public NoticeDialogListener listener;

    @Override
    public final void B() {
        C = true;
        M(false, false);
    }

    /**
     * Requires an attached host with an activity; otherwise it throws IllegalStateException before
     * any dialog is built.
     */
    @Override
    public final Dialog N() {
        f0.r_2 host = this.s;
        h.h_2 activity;
        if (host == null) {
            activity = null;
        } else {
            activity = host.g;
        }
        if (activity == null) {
            throw new IllegalStateException("Activity cannot be null");
        }

        M.i builder = new M.i(activity);
        h.b_2 params = (h.b_2) builder.b;
        params.f = params.a.getText(2131820625);
        // Indexes 0 and 1 tell the two button listeners apart.
        NoticeButtonListener firstButtonListener = new NoticeButtonListener(this, 0);
        Context context = params.a;
        params.g = context.getText(2131820627);
        params.h = firstButtonListener;
        NoticeButtonListener secondButtonListener = new NoticeButtonListener(this, 1);
        params.j = context.getText(2131820626);
        params.k = secondButtonListener;
        params.i = context.getText(2131820624);

       return builder.f();
     }

    /**
     * The context must implement NoticeDialogListener. If it does not, a ClassCastException naming
     * the context is thrown after super.u has already run.
     */
    @Override
    public final void u(h.h_2 context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.u(context);
        try {
            listener = (NoticeDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context + " must implement NoticeDialogListener");
        }
    }
}
