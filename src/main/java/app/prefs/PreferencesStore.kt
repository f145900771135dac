package app.prefs

import androidx.datastore.core.DataStore
import app.datastore.PreferencesState

// Writes whole preference states to the data store it is given.
class PreferencesStore(val dataStore: DataStore<PreferencesState>) {

    suspend fun update(state: PreferencesState) {
        dataStore.updateData { state }
    }
}
