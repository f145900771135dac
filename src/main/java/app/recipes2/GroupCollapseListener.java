/*
 * Group-collapse listener whose callback does nothing when a group collapses.
 */
package app.recipes2;

import android.widget.ExpandableListView;

public final class GroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

  @Override
  public void onGroupCollapse(int position) {
  }
}
