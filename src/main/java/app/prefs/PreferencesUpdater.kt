package app.prefs

import app.datastore.PreferencesState
import java.util.Collections
import kotlinx.coroutines.flow.first

class PreferencesUpdater(
    private val store: PreferencesStore
) {

    suspend fun update() {

        // Access the prefs data from the DataStore
        val currentSettings = store.dataStore.data.first()

        // Get a writable Map of the Preferences that we got from the DataStore
        val updatedSettings = Collections.unmodifiableMap(currentSettings.preferencesMap).toMutableMap()


        // Frozen copy of the current settings
        val newSettings = PreferencesState(updatedSettings, true)


        // Hand the copied preferences to the store
        store.update(newSettings)

    }

}
