/*
 * Keeps a DrawerArrowDrawable and the toolbar's navigation content description in step with a
 * DrawerLayout. The constructor pairs the toolbar with its current description in an ObjectPair,
 * routes navigation clicks to a ToolbarNavigationListener and builds the arrow. The arrow becomes
 * the toolbar icon only once syncState runs; after that, the slide, open and close callbacks move
 * its progress. Opening or closing the drawer also hides the keyboard and switches the description
 * between the open and close strings.
 */
package app.recipes2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.welberio.cyprusrecipes.ui.MainActivity;

import common.ObjectPair;

import graphics.DrawerArrowDrawable;

import navigation.ToolbarNavigationListener;
import com.welberio.cyprusrecipes.R;

// Navigation drawer toggle for the toolbar: drives the arrow drawable and the navigation description.
public final class DrawerToggleListener implements DrawerLayout.DrawerListener {
  public final int openRes;
  public final int closeRes;

  public final DrawerArrowDrawable arrowDrawable;
  public final DrawerLayout drawer;
  public final MainActivity activity;
public  boolean arrowFlipped = false;
  public final ObjectPair toolbarDelegate;
   public DrawerToggleListener(MainActivity activity, DrawerLayout drawer,
      Toolbar toolbar) {
    this.activity = activity;

      ObjectPair toolbarDelegate = new ObjectPair();
        toolbarDelegate.first = toolbar;

        toolbarDelegate.second = toolbar.getNavigationContentDescription();
    this.toolbarDelegate = toolbarDelegate;
    toolbar.setNavigationOnClickListener(new ToolbarNavigationListener(this,3));
    this.drawer = drawer;
    this.openRes = R.string.navigation_drawer_open;
    this.closeRes = R.string.navigation_drawer_close;

    // The drawable is themed from the delegate's action-bar context, so toolbarDelegate.first must
    // already hold the toolbar before this line runs.
    this.arrowDrawable = new DrawerArrowDrawable(this.toolbarDelegate.getActionBarThemedContext());
  }
  /**
   * Moves the arrow along with the drawer, clamping the offset to [0, 1].
   */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        setArrowProgress(Math.min(1.0f, Math.max(0.0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setArrowProgress(1.0f);
        // While the drawer is open, the description announces the close action, and the reverse
        // applies when it is closed.
        toolbarDelegate.setActionBarDescription(this.closeRes);
        MainActivity.hideKeyboard( activity);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setArrowProgress(0.0f);
        toolbarDelegate.setActionBarDescription(this.openRes);
        MainActivity.hideKeyboard( activity);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /**
     * Matches the arrow and the navigation description to the drawer's current state, and puts the
     * arrow on the toolbar.
     */
    public final void syncState() {
        boolean open = drawer.isDrawerOpen(GravityCompat.START);
        setArrowProgress(open ? 1.0f : 0.0f);
        ((Toolbar) toolbarDelegate.first).setNavigationIcon(arrowDrawable);
        toolbarDelegate.setActionBarDescription(open ? this.closeRes : this.openRes);
    }

    /**
     * Sets the current progress; the arrow is mirrored at 1 and unmirrored at 0.
     *
     * @param progress The progress to set.
     */
    public final void setArrowProgress(float progress) {
        DrawerArrowDrawable arrowDrawable = this.arrowDrawable;
        // Mirroring changes only at the end points, so during a slide the arrow keeps the
        // orientation it had at its last full open or close. For example, opening from 0 passes
        // through 0.3 and 0.7 unmirrored and becomes mirrored at 1.0.
        if ( progress == 1.0f) {
            if (!arrowDrawable.verticalMirror) {
                arrowDrawable.verticalMirror = true;
                arrowDrawable.invalidateSelf();
            }
        } else if (progress == 0.0f && arrowDrawable.verticalMirror) {
            arrowDrawable.verticalMirror = false;
            arrowDrawable.invalidateSelf();
        }
        // The drawable is invalidated only when the progress actually changes, so repeated slide
        // events with the same offset cause no extra redraws.
        if (arrowDrawable.progress !=   progress ) {
            arrowDrawable.progress =   progress ;
            arrowDrawable.invalidateSelf();
        }
    }


}
