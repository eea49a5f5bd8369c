/*
 * Maps a seek bar's position to a text size: each change stores position plus the activity's
 * minTextSize into the activity's textSize and applies it to the preview TextView. Touch start and
 * stop only check their argument.
 */
package app.startup;

import android.widget.SeekBar;
import android.widget.TextView;

import jp.welmelin.notepad.SettingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SeekBarTextSizeListener implements SeekBar.OnSeekBarChangeListener {
  public final SettingActivity activity;
  public final TextView textView;

  public SeekBarTextSizeListener(SettingActivity activity, TextView textView)
  {
    this.activity = activity;
    this.textView = textView;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int seekBarPosition, boolean fromUser) {
    Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    // Position 0 maps to minTextSize; for example, with minTextSize 8, position 10 gives size 18.
    // The value is set on the activity and on the view in the same call.
    float textSize = this.activity.textSize = seekBarPosition + this.activity.minTextSize;
    this.textView.setTextSize(textSize);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    Intrinsics.checkNotNullParameter(seekBar, "seekBar");
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    Intrinsics.checkNotNullParameter(seekBar, "seekBar");
  }
}
