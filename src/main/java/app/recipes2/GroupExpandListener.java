/*
 * Group-expand listener whose callback does nothing when a group expands.
 */
package app.recipes2;

import android.widget.ExpandableListView;

public final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    @Override
    public void onGroupExpand(int groupPosition) {
    }
}
