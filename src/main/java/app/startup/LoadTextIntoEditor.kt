package app.startup

import android.net.Uri
import jp.welmelin.notepad.MainActivity

suspend fun loadTextIntoEditor(activity: MainActivity, uri: Uri) {
    activity.binding.editText.setText(MainActivity.readText(activity, activity.contentResolver, uri))
    // Reset cursor position and focus
    activity.binding.editText.setSelection(0)
    // The cursor is at the start and focus is cleared before onTextLoaded runs.
    activity.binding.editText.clearFocus()
    activity.onTextLoaded()
}
