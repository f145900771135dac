package app.datastore

import java.util.Collections

// Creates an unfrozen copy of an existing PreferencesState, passes the copy to
// the provided suspend function and returns the copy.
class CopyPreferencesLambda(private val block: suspend (PreferencesState) -> PreferencesState) {
    suspend operator fun invoke(base: PreferencesState): PreferencesState {
        val preferencesMap = Collections.unmodifiableMap(base.preferencesMap)
        // A new LinkedHashMap keeps the entry order while block's edits stay off base's map.
        val copy = PreferencesState(LinkedHashMap(preferencesMap), frozen = false)
        // Whatever block returns is discarded; the caller always gets this copy.
        block(copy)
        return copy
    }
}
