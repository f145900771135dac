package librarypieces;

import static org.junit.Assert.*;

import android.os.Parcel;
import app.state.SavedState;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateTest {
    private static SavedState roundTrip(SavedState state) {
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return SavedState.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void parcelRoundTripKeepsFields() {
        SavedState read = roundTrip(new SavedState(2, 3, "Soups", true));
        assertTrue(read.sortOrder == 2 && read.displayMode == 3 && read.visible);
        assertEquals("Soups", read.title);
        // A null title is left out of the parcel and reads back as null.
        assertNull(roundTrip(new SavedState(0, 0, null, false)).title);
    }
}
