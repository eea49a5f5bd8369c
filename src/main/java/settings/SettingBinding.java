/*
 * Inflates R.layout.setting without a parent and keeps its root with the seek bar, sample text and
 * ad container, each found by id once when the binding is built.
 */
package settings;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import jp.welmelin.notepad.R;

/**
 * View binding of R.layout.setting.
 */
public final class SettingBinding {
    public final LinearLayout root;
    public final SeekBar seekBar;
    public final TextView sampleText;
    public final FrameLayout adContainer;

    private SettingBinding(LinearLayout root) {
        this.root = root;
        this.seekBar = root.findViewById(R.id.seekBar);
        this.sampleText = root.findViewById(R.id.sampleText);
        // This field reads the settingAdContainer id, not the adContainer id that MainBinding
        // uses.
        this.adContainer = root.findViewById(R.id.settingAdContainer);
    }

    public static SettingBinding inflate(LayoutInflater inflater) {
        return new SettingBinding((LinearLayout) inflater.inflate(R.layout.setting, null, false));
    }
}
