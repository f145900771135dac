/*
 * Handles clicks on group headers in the category list. A header whose child list is empty selects
 * its own category and consumes the click; a header that has children returns false, which leaves
 * the list to expand or collapse it.
 */
package app.recipes2;

import android.view.View;
import android.widget.ExpandableListView;

import com.welberio.cyprusrecipes.ui.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    public final HashMap childData;
    public final ArrayList headerList;
    public final MainActivity activity;
    public GroupClickListener(MainActivity activity, ArrayList headerList, HashMap childData) {
        this.childData = childData;
        this.headerList = headerList;
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        boolean handled;
        List children;
        // If a header has no entry in childData, children is null and the isEmpty call below
        // throws NullPointerException.
        children = (List) childData.get(headerList.get(groupPosition));
        // A group without children selects its own category.
        if (children.isEmpty()) {
            Object header = headerList.get(groupPosition);
            // headerList must hold Strings here, because the header is passed on as the category
            // name.
            String category=(String) header;
            activity.selectCategory(category);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

}
