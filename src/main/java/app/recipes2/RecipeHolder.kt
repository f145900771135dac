/*
 * Handles taps on a search result row. It logs a select event and opens the tapped recipe with the
 * row icon as the transition view, reading the recipe through the adapter's fragment list.
 */
package app.recipes2

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.welberio.cyprusrecipes.R
import com.welberio.cyprusrecipes.misc.AnalyticsApplication
import navigation.RecipeNavigation
import androidx.recyclerview.widget.RecyclerView

/**
 * A search-result row whose adapter's fragment must be a SearchFragment. No ad or consent
 * step runs before the recipe opens.
 */
class RecipeHolder (view: View?, private val adapter: RecipeAdapter) : RecyclerView.ViewHolder(view!!), View.OnClickListener {
    /**
     * Row views are looked up once per holder, so binding code can reuse them.
     */
    @JvmField val titleView: TextView? = view!!.findViewById(R.id.item_name)
    @JvmField val iconView: ImageView? = view!!.findViewById(android.R.id.icon)
    @JvmField val favoriteButton: FloatingActionButton? = view!!.findViewById(R.id.item_favorite)

    override fun onClick(v: View) {
        // Adapter position, or -1 when the holder is not attached to a RecyclerView: no row to open
        val pos: Int = bindingAdapterPosition
        if (pos == RecyclerView.NO_POSITION) return
        val fragment = adapter.fragment as SearchFragment

        // Only the first tap proceeds while the fragment's loaded flag is false. The flag is set
        // before opening, so quick repeat taps open nothing more.
        if (!fragment.loaded) {
            fragment.loaded = true
            val activity: Activity = fragment.activity!!

            val transitionView = v.findViewById<View>(android.R.id.icon)

            // This name is used for the analytics event. The same position is read again for the
            // id below.
            val recipeName = fragment.adapter!!.recipes!![pos].name

            activity.let {
                val analytics = (activity.application as AnalyticsApplication).analytics
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, recipeName)
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "View Recipe")
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
            }

            RecipeNavigation.openRecipe(fragment.activity!!, fragment.adapter!!.recipes!![pos].id, transitionView)

        }
    }

    init {
        // The whole row is the click target.
        view!!.setOnClickListener(this)
    }

}
