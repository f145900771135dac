package app.recipes2

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.navigation.RecipeNavigation
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.FirebaseAnalytics
import com.welberio.cyprusrecipes.R
import com.welberio.cyprusrecipes.misc.AnalyticsApplication
import w0.U_2

/**
 * A search-result row whose clickListener's fragment must be a SearchFragment. No ad or consent
 * step runs before the recipe opens.
 */
class RecipeHolder (view: View?, private val clickListener: RecipeAdapter) : U_2(view), View.OnClickListener {
    private val titleView: TextView = view!!.findViewById(R.id.item_name)
    private val iconView: ImageView = view!!.findViewById(android.R.id.icon)
    private val favoriteButton: FloatingActionButton = view!!.findViewById(R.id.item_favorite)

    override fun onClick(v: View) {
        // Adapter position, or -1 when the holder is not attached to a RecyclerView
        val pos: Int = K?.I(this) ?: -1
        val fragment = clickListener.fragment as SearchFragment

        // Only the first tap passes until the fragment clears loaded, which blocks a double
        // navigation.
        if (!fragment.loaded) {
            fragment.loaded = true
            val activity: Activity = fragment.activity!!

            val vTransition = v.findViewById<View>(android.R.id.icon)

            val recipeName = fragment.adapter!!.recipes!![pos].name

            activity.let {
                val mFirebaseAnalytics = (activity.application as AnalyticsApplication).analytics
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, recipeName)
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "View Recipe")
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
            }

            RecipeNavigation.openRecipe(fragment.activity!!, fragment.adapter!!.recipes!![pos].id, vTransition)

        }
    }

    init {
        // The whole row is the tap target.
        view!!.setOnClickListener(this)
    }

}
