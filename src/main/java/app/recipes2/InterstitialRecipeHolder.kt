/*
 * Handles taps on a recipe row in the recipe list. It logs a select event, may show or request an
 * interstitial ad, and then opens the recipe with the row icon as the shared transition view. The
 * holder reads its recipe through the adapter's fragment, so the tapped position must still index
 * that fragment's adapter list.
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
import network.NetworkUtils
import com.welberio.cyprusrecipes.misc.AnalyticsApplication
import navigation.RecipeNavigation
import androidx.recyclerview.widget.RecyclerView

/**
 * adapter's fragment must be a RecipesListFragment; onClick casts it.
 */
class InterstitialRecipeHolder(view: View?, private val adapter: RecipeAdapter) : RecyclerView.ViewHolder(view!!), View.OnClickListener {
    @JvmField val titleView: TextView?
    @JvmField val iconView: ImageView?
    @JvmField val favoriteButton: FloatingActionButton?

    override fun onClick(v: View) {
        // Adapter position, or -1 when the holder is not attached to a RecyclerView: no row to open
        val pos: Int = bindingAdapterPosition
        if (pos == RecyclerView.NO_POSITION) return
        val fragment = adapter.fragment as RecipesListFragment

        // The fragment's loaded flag blocks further taps once one tap has started opening a
        // recipe. Nothing here sets it back to false.
        if (!fragment.loaded) {
            fragment.loaded = true
            val activity: Activity = fragment.activity!!

            val transitionView = v.findViewById<View>(android.R.id.icon)

            val recipeName = fragment.adapter!!.recipes!![pos].name

            activity.let {
                val analytics = (activity.application as AnalyticsApplication).analytics
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, recipeName)
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "View Recipe")
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
            }
            val context = fragment.context!!

            val interstitialAd = fragment.interstitialAd

            // Show the interstitial ad if one is ready and the device is online
            if (interstitialAd == null) {
                if (!fragment.interstitialRequested) fragment.loadInterstitial()
            } else if (NetworkUtils.isOnline(context)) {
                interstitialAd.show(fragment.activity!!)
                fragment.loadInterstitial()
            }

            // Runs whether or not an ad was shown.
            RecipeNavigation.openRecipe(fragment.activity!!, fragment.adapter!!.recipes!![pos].id, transitionView)
        }
    }

    init {
        view!!.setOnClickListener(this)
        titleView = view.findViewById(R.id.item_name)
        iconView = view.findViewById(android.R.id.icon)
        favoriteButton = view.findViewById(R.id.item_favorite)
    }
}
