package drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/** A drawer listener that needs only the slide offset, and no state changes. */
public interface DrawerListener extends DrawerLayout.DrawerListener {
    void onDrawerSlide(float slideOffset);

    @Override
    default void onDrawerSlide(View drawerView, float slideOffset) {
        onDrawerSlide(slideOffset);
    }

    @Override
    default void onDrawerStateChanged(int newState) {
    }
}
