/*
 * Pairs a text field's end icon behaviour, which subclasses supply, with the host that draws it;
 * the one concrete method lets a subclass ask that host to redraw.
 */
package app.ui.passwordtoggle;

import android.view.View;
import android.widget.EditText;

/**
 * What an end icon of a text field does: its resources, click listener and password state.
 */
public abstract class EndIconDelegate {
    public final EndIconHost host;

    public EndIconDelegate(EndIconHost host) {
        this.host = host;
    }

    public abstract void setUpEndIcon();

    public abstract int getIconContentDescriptionRes();

    public abstract int getIconRes();

    public abstract View.OnClickListener getOnIconClickListener();

    public abstract boolean isIconActivatable();

    public abstract boolean isPasswordVisible();

    public abstract void onEditTextAttached(EditText editText);

    public abstract void maskIfPasswordInput();

    public abstract void hidePassword();

    /**
     * The toggle click listener calls this after the masking changes, so the icon follows the new
     * state.
     */
    public void refreshIconState() {
        host.refreshEndIconState();
    }
}
