/*
 * Wipes a MainActivity's note editor and then notifies the activity through onTextCleared. Because
 * all four branches are identical, the kind passed to the constructor, even one above 2, never
 * changes the result.
 */
package app.startup;

import jp.welmelin.notepad.MainActivity;

public final class ClearFieldRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public ClearFieldRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // every kind empties the editor, resets the cursor and drops focus
        switch (kind) 
        {
            case 0:
                MainActivity activity = this.activity;
                // clear() empties the existing Editable in place rather than replacing it with new
                // text.
                activity.binding.editText.getText().clear();
                // Offset 0 is the only position that is valid once the text is empty.
                activity.binding.editText.setSelection(0);
                activity.binding.editText.clearFocus();
                // The callback runs last, so it sees an empty, unfocused editor.
                activity.onTextCleared();
                break;
            case 1:
                activity = this.activity;
                activity.binding.editText.getText().clear();
                activity.binding.editText.setSelection(0);
                activity.binding.editText.clearFocus();
                activity.onTextCleared();
                break;
            case 2:
                activity = this.activity;
                activity.binding.editText.getText().clear();
                activity.binding.editText.setSelection(0);
                activity.binding.editText.clearFocus();
                activity.onTextCleared();
                break;
            default:
                activity = this.activity;
                activity.binding.editText.getText().clear();
                activity.binding.editText.setSelection(0);
                activity.binding.editText.clearFocus();
                activity.onTextCleared();
        }

    }
}
