/*
 * Holds four immutable display settings and writes them into a Parcel in the SafeParcelable
 * layout, where each field is tagged with a numeric id inside an object header. writeToParcel
 * writes the header, then fields 1 to 4, then fills in the total length.
 */
package app.state;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

    public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
    public final boolean visible;
    public final String title;
    public final int sortOrder;
    public final int displayMode;

    /**
     * Argument order differs from field id order: sortOrder is written as id 3 and visible as id
     * 1.
     */
    public SavedState(int sortOrder, int displayMode, String title, boolean visible) {
        this.visible = visible;
        this.title = title;
        this.sortOrder = sortOrder;
        this.displayMode = displayMode;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader returns the position whose length finishObjectHeader fills in, so
        // these two calls must enclose every field write.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, visible);
        // With writeNull false, a null title is left out of the parcel rather than written.
        SafeParcelWriter.writeString(parcel, 2, title, false);
        SafeParcelWriter.writeInt(parcel, 3, sortOrder);
        SafeParcelWriter.writeInt(parcel, 4, displayMode);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}
