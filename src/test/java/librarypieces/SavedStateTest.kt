/*
 * Round-trips SavedState through a Parcel and checks that sort order, display mode, title and
 * visibility come back unchanged, with a null title kept null.
 */
package librarypieces

import android.os.Parcel
import app.state.SavedState
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavedStateTest {
    private fun roundTrip(state: SavedState): SavedState {
        val parcel = Parcel.obtain()
        state.writeToParcel(parcel, 0)
        // Writing leaves the position at the end, so it must be rewound before reading.
        parcel.setDataPosition(0)
        return SavedState.CREATOR.createFromParcel(parcel)
    }

    @Test
    fun parcelRoundTripKeepsFields() {
        val read = roundTrip(SavedState(2, 3, "Soups", true))
        assertEquals(listOf(2, 3, "Soups", true), listOf(read.sortOrder, read.displayMode, read.title, read.visible))
        // A null title is left out of the parcel and reads back as null.
        assertNull(roundTrip(SavedState(0, 0, null, false)).title)
    }
}
