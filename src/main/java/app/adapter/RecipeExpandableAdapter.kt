/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its child
 * strings. Group and child lookups both go through the title at a group position, so the title
 * list sets the group order and the map supplies each group's rows.
 */
package app.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.welberio.cyprusrecipes.R

/**
 * Every entry of groupTitles must be a key in childItems, because child lookups force a non-null
 * result. Two equal titles would show the same child list.
 */
class RecipeExpandableAdapter(private val context: Context, private val groupTitles: ArrayList<String>, private val childItems: HashMap<String, out List<String>>) : BaseExpandableListAdapter() {
    public override fun getGroup(groupPosition: Int): Any {
        return this.groupTitles[groupPosition]
    }

    public override fun getGroupCount(): Int {
        return this.groupTitles.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val groupTitle = getGroup(groupPosition) as String


        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The view is inflated with no parent. A recycled convertView skips this step and is
            // only rebound below.
            convertView = inflater.inflate(R.layout.list_group, null)
        }
        val parentTextView = convertView!!.findViewById<View>(R.id.lblListHeader) as TextView
        // Set on every bind, so a reused header view always ends up bold.
        parentTextView.setTypeface(null, Typeface.BOLD)
        parentTextView.text = groupTitle
        return convertView
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        // Looks up the title, then that title's list, then the row. For example, group 1 titled
        // "Soups" with child position 2 returns childItems["Soups"][2].
        return this.childItems[groupTitles[groupPosition]]!![childPosition]
    }

    /**
     * Ids are only positions and repeat across groups, which matches hasStableIds returning false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val childText = getChild(groupPosition, childPosition) as String

        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.list_item, null)
        }

        val textView = convertView!!.findViewById<View>(R.id.lblListItem) as TextView
        textView.text = childText

        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return this.childItems[groupTitles[groupPosition]]!!.size
    }

    public override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
