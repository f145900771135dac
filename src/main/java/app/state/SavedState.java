package app.state;

import F3.v0_2;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends q2.a_2 {

    public static final Parcelable.Creator<SavedState> CREATOR = new androidx.fragment.app.b_2(16);
    public final boolean visible;
    public final String title;
    public final int sortOrder;
    public final int displayMode;

    public SavedState(int sortOrder, int displayMode, String title, boolean visible) {
        this.visible = visible;
        this.title = title;
        this.sortOrder = android.support.v4.media.session.a_2.L(sortOrder) - 1;
        this.displayMode = a.a_2.q(displayMode) - 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        int r = v0_2.y(parcel, 20293);
        v0_2.A(parcel, 1, 4);
        parcel.writeInt(visible ? 1 : 0);
        v0_2.t(parcel, 2, title);
        v0_2.A(parcel, 3, 4);
        parcel.writeInt(sortOrder);
        v0_2.A(parcel, 4, 4);
        parcel.writeInt(displayMode);
        v0_2.z(parcel, r);
    }
}
