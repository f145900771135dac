package app.prefs

import androidx.datastore.core.DataStore
import app.datastore.PreferencesState

// Reads preferences from the data store it is given and writes whole states back to it.
class PreferencesStore(val dataStore: DataStore<PreferencesState>) {

    suspend fun update(state: PreferencesState) {
        dataStore.updateData { state }
    }
}
