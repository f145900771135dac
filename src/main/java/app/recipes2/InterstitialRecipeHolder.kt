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
 * clickListener's fragment must be a RecipesListFragment; onClick casts it.
 */
class InterstitialRecipeHolder(view: View?, private val clickListener: RecipeAdapter) : RecyclerView.ViewHolder(view!!), View.OnClickListener {
    @JvmField val titleView: TextView?
    @JvmField val iconView: ImageView?
    @JvmField val favoriteButton: FloatingActionButton?

    override fun onClick(v: View) {
        // Adapter position, or -1 when the holder is not attached to a RecyclerView: no row to open
        val pos: Int = bindingAdapterPosition
        if (pos == RecyclerView.NO_POSITION) return
        val fragment = clickListener.fragment as RecipesListFragment

        // Only the first tap passes until something clears loaded, so the recipe is not opened
        // twice.
        if (!fragment.loaded) {
            fragment.loaded = true
            val activity: Activity = fragment.activity!!

            val vTransition = v.findViewById<View>(android.R.id.icon)

            // pos must be a valid row of the adapter's recipes here.
            val recipeName = fragment.adapter!!.recipes!![pos].name

            activity.let {
                val mFirebaseAnalytics = (activity.application as AnalyticsApplication).analytics
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, recipeName)
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "View Recipe")
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
            }
            val context = fragment.context!!

            val mInterstitialAd = fragment.interstitialAd

            // Show the interstitial ad if one is ready and the device is online
            if (mInterstitialAd == null) {
                if (!fragment.consentRequested) fragment.loadConsentForm()
            } else if (NetworkUtils.isOnline(context)) {
                mInterstitialAd.show((fragment.activity as Activity))
                fragment.loadConsentForm()
            }

            // This runs after the ad branch, so the recipe opens whether or not an ad was shown.
            RecipeNavigation.openRecipe(fragment.activity!!, fragment.adapter!!.recipes!![pos].id, vTransition)
        }
    }

    init {
        view!!.setOnClickListener(this)
        titleView = view.findViewById(R.id.item_name)
        iconView = view.findViewById(android.R.id.icon)
        favoriteButton = view.findViewById(R.id.item_favorite)
    }
}
