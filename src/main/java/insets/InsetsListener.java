/*
 * Used as a window insets listener, it pads a view by the system bar insets plus a fixed dp margin
 * on each side and returns the insets unchanged.
 */
package insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a view by the system bars' insets plus paddingDp on every side.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int paddingDp;

    public InsetsListener(int paddingDp) {
        this.paddingDp = paddingDp;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Converts dp to pixels with the screen density, e.g. 8 dp at density 2.75 gives 22 px.
        int padding = Math.round(paddingDp * view.getResources().getDisplayMetrics().density);
        view.setPadding(bars.left + padding, bars.top + padding, bars.right + padding, bars.bottom + padding);
        return insets;
    }
}
