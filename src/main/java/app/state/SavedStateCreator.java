/*
 * Rebuilds a SavedState from a safe-parcel encoding. Fields are read by id in whatever order they
 * appear, and any field that is absent keeps its default: false, null or 0.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Reads back a {@link SavedState} written by its writeToParcel. */
public final class SavedStateCreator implements Parcelable.Creator<SavedState> {

    @Override
    public SavedState createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where this object's data ends; the loop
        // reads fields up to that point.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean visible = false;
        String title = null;
        int sortOrder = 0;
        int displayMode = 0;
        // Each field starts with a header holding its id and size. This lets an unknown id be
        // skipped by its size, so a parcel carrying extra fields still reads.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    visible = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 2:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    sortOrder = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    displayMode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails when reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor order differs from the field ids: sortOrder (3), displayMode (4), title
        // (2), then visible (1).
        return new SavedState(sortOrder, displayMode, title, visible);
    }

    @Override
    public SavedState[] newArray(int size) {
        return new SavedState[size];
    }
}
