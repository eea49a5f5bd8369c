/*
 * Checks that preferenceSync leaves a snapshot in PreferenceStore.cache that later DataStore edits
 * do not change and that cannot itself be edited. The DataStore is file-backed in a temporary
 * folder, runs on its own IO scope, and is seeded with textSize 24, synced, then edited to 30.
 */
package app.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class PreferenceSyncTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun syncCachesAFrozenCopyOfTheStoredPreferences() = runBlocking {
        val scope = CoroutineScope(Dispatchers.IO + Job())
        val dataStore = PreferenceDataStoreFactory.create(scope = scope) { File(folder.root, "app.preferences_pb") }
        val textSize = intPreferencesKey("textSize")
        dataStore.edit { it[textSize] = 24 }
        val store = PreferenceStore(dataStore)

        preferenceSync(store)
        dataStore.edit { it[textSize] = 30 }

        val snapshot = store.cache!!
        assertEquals(mapOf(Pair(textSize, 24)), snapshot.asMap())
        // The snapshot's runtime type is MutablePreferences, so the cast works; setting a key on a
        // frozen instance throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { (snapshot as MutablePreferences)[textSize] = 30 }
        scope.cancel()
    }
}
