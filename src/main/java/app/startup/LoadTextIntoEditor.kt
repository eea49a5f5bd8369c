package app.startup

import android.net.Uri
import android.widget.Toast
import jp.welmelin.notepad.MainActivity

suspend fun loadTextIntoEditor(activity: MainActivity, uri: Uri) {
    // A failed read keeps the page and forgets the document, so the page is not written over it.
    val text = MainActivity.readText(activity, activity.contentResolver, uri) ?: run {
        activity.currentUri = Uri.EMPTY
        Toast.makeText(activity, "An error has occurred.", Toast.LENGTH_LONG).show()
        return
    }
    activity.binding.editText.setText(text)
    // Reset cursor position and focus
    activity.binding.editText.setSelection(0)
    // The cursor is at the start and focus is cleared before onTextLoaded runs.
    activity.binding.editText.clearFocus()
    activity.onTextLoaded()
}
