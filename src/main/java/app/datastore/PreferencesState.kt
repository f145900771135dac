package app.datastore

import java.util.concurrent.atomic.AtomicBoolean

// A set of preferences; once frozen it is meant to be read only.
class PreferencesState(val preferencesMap: MutableMap<String, Any>, frozen: Boolean) {
    val frozen = AtomicBoolean(frozen)
}
