package app.datastore

// Wraps a suspend callback and marks the PreferencesState it returns as frozen
// once the callback completes.
class MarkSuccessLambda(private val block: suspend (PreferencesState) -> PreferencesState) {
    suspend operator fun invoke(input: PreferencesState): PreferencesState {
        val output = block(input)
        // The flag is set only after block returns, so a throwing block freezes nothing.
        output.frozen.set(true)
        return output
    }
}
