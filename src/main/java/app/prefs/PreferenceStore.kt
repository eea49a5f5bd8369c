package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import preferences.PreferencesSnapshot

/**
 * The app's preferences DataStore and the last snapshot read from it.
 */
class PreferenceStore(val store: DataStore<Preferences>) {
    @Volatile
    var cache: PreferencesSnapshot? = null
        private set

    fun updateCache(snapshot: PreferencesSnapshot) {
        cache = snapshot
    }
}
