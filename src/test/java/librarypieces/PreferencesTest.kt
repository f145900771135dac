/*
 * Tests the preferences update steps against an in-memory DataStore. Copying a state must give a
 * separate, unfrozen map. Marking success must freeze the result. PreferencesUpdater must write a
 * frozen copy back through PreferencesStore.
 */
package librarypieces

import androidx.datastore.core.DataStore
import app.datastore.*
import app.prefs.*
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    /**
     * Holds one state, serves it as a one-value flow and replaces it with whatever each transform
     * returns, so store.state shows what was written.
     */
    private class MemoryStore(var state: PreferencesState) : DataStore<PreferencesState> {
        override val data get() = flowOf(state)
        override suspend fun updateData(transform: suspend (t: PreferencesState) -> PreferencesState) =
            transform(state).also { state = it }
    }

    @Test
    fun copyIsUnfrozenAndLeavesBaseAlone() = runBlocking<Unit> {
        val base = PreferencesState(mutableMapOf("lang" to "en"), true)
        // The lambda edits the map it is given; the edit shows in the result but not in base, so
        // the lambda works on the copy.
        val copy = CopyPreferencesLambda { it.preferencesMap["lang"] = "el"; base }.invoke(base)
        assertEquals("el", copy.preferencesMap["lang"])
        assertEquals("en", base.preferencesMap["lang"])
        assertFalse(copy.frozen.get())
    }

    @Test
    fun markSuccessFreezesResult() = runBlocking<Unit> {
        // The incoming state is unfrozen; the result must come back frozen.
        assertTrue(MarkSuccessLambda { it }.invoke(PreferencesState(mutableMapOf(), false)).frozen.get())
    }

    @Test
    fun updaterWritesFrozenCopyToStore() = runBlocking<Unit> {
        val current = PreferencesState(mutableMapOf("lang" to "en"), false)
        val store = MemoryStore(current)
        PreferencesUpdater(PreferencesStore(store)).update()
        // The store must get a new object with equal contents, not the current state frozen in
        // place.
        assertNotSame(current, store.state)
        assertEquals(current.preferencesMap, store.state.preferencesMap)
        assertTrue(store.state.frozen.get())
    }
}
