/*
 * Inflates R.layout.main without a parent and keeps its root LinearLayout together with the
 * toolbar, editor and ad container, each looked up by id once in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import jp.welmelin.notepad.R;

/**
 * View binding of R.layout.main.
 */
public final class MainBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final EditText editText;
    public final FrameLayout adContainer;

    private MainBinding(LinearLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.editText = root.findViewById(R.id.editText);
        this.adContainer = root.findViewById(R.id.adContainer);
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root element to be a LinearLayout; any other root fails
        // here with ClassCastException.
        return new MainBinding((LinearLayout) inflater.inflate(R.layout.main, null, false));
    }
}
