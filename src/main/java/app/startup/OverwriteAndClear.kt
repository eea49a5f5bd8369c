package app.startup

import android.content.Context
import android.net.Uri
import jp.welmelin.notepad.MainActivity

suspend fun overwriteAndClear(activity: MainActivity, text: String?) {
    // Only the failure path calls onUriLost; success also empties currentUri but does not call it.
    if (MainActivity.writeText(activity, activity.contentResolver, activity.currentUri, text) == Uri.EMPTY) {
        // Writing failed: forget the URI and let the activity handle it.
        activity.currentUri = Uri.EMPTY
        activity.hasUri = false
        activity.onUriLost()
    } else {
        // Writing succeeded: apply the text size and store the editor state
        activity.runOnUiThread(ClearFieldRunnable(activity, 3))
        activity.binding.editText.setTextSize(activity.textSize.toFloat())
        // Even after a successful write, the URI is reset in memory and in the saved "uri" value.
        activity.currentUri = Uri.EMPTY
        val sharedPref = activity.getSharedPreferences("setting", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putString("uri", Uri.EMPTY.toString())
        editor.putBoolean("BRFlag", false)
        editor.putString("stringValue", activity.binding.editText.getText().toString())
        editor.putInt("textSize", activity.textSize)
        // apply() writes to disk asynchronously; the new values are readable from sharedPref
        // immediately.
        editor.apply()
    }
}
