/*
 * Handles clicks on the toolbar's navigation button by toggling, at the start edge, the
 * DrawerLayout held by the given DrawerToggleListener.
 */
package navigation;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.recipes2.DrawerToggleListener;

/** The toolbar's navigation button: opens the drawer, or closes it when it shows. */
public final class ToolbarNavigationListener implements View.OnClickListener {
    public final DrawerToggleListener toggle;
    public final int kind;

    public ToolbarNavigationListener(DrawerToggleListener toggle, int kind) {
        this.toggle = toggle;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DrawerLayout drawer = toggle.drawer;
        // isDrawerVisible is true even while the drawer is only partly open, so a click during a
        // slide closes it.
        if (drawer.isDrawerVisible(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }
}
