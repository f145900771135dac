/*
 * Handles clicks on child rows of the expandable category list. It takes the clicked group's
 * header, looks up that header's child list in childData, and passes the clicked child's string to
 * MainActivity.selectCategory.
 */
package app.recipes2;

import android.view.View;
import android.widget.ExpandableListView;

import com.welberio.cyprusrecipes.ui.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    public final MainActivity activity;
    public final HashMap childData;
    public final ArrayList headerList;

    public ChildClickListener(MainActivity activity,ArrayList headerList, HashMap childData) {
        this.activity = activity;
        this.childData = childData;
        this.headerList = headerList;
    }
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        boolean handled = false;
        Object category = headerList.get(groupPosition);
        // childData is keyed by the header objects; if a header has no entry, this gives null and
        // the next line throws NullPointerException.
        List childList = (List)childData.get(category);
      String child = (String) childList.get(childPosition);
        activity.selectCategory(child);
       // The method always returns false, so the click is reported as not consumed.
       handled = false;

        return handled;
    }
}
