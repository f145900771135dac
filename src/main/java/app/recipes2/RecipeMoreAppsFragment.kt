/*
 * Shows the more-apps screen: three image tiles, each loaded with Glide and wired to a
 * MenuClickListener of type 0 that opens the matching app listing, plus a screen-view analytics
 * event. The view binding is built by hand in onCreateView, used with non-null assertions in
 * onViewCreated and cleared in onDestroyView, so it exists only while the view does.
 */
package app.recipes2

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.databinding.MoreAppsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.welberio.cyprusrecipes.R
import com.welberio.cyprusrecipes.misc.AnalyticsApplication

class RecipeMoreAppsFragment : Fragment() {

    private var binding: MoreAppsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_more_apps, container, false)
        // Id of the first required view that is missing, reported below
        var missingId = R.id.cyprusrecipesIV
        val cyprusrecipesIV = ViewBindings.findChildViewById<ImageView>(view, R.id.cyprusrecipesIV)
        // missingId is advanced before each lookup, so it names the first view not found. For
        // example, if the Cyprus image exists but the Greek one does not, the error reports
        // greekrecipesIV.
        if (cyprusrecipesIV != null) {
            missingId = R.id.greekrecipesIV
            val greekrecipesIV = ViewBindings.findChildViewById<ImageView>(view, R.id.greekrecipesIV)
            if (greekrecipesIV != null) {
                missingId = R.id.indianRecipesIV
                val indianRecipesIV = ViewBindings.findChildViewById<ImageView>(view, R.id.indianRecipesIV)
                if (indianRecipesIV != null) {
                    // The root layout must be a ScrollView, or this cast throws.
                    binding = MoreAppsBinding(view as ScrollView, cyprusrecipesIV, greekrecipesIV, indianRecipesIV)
                    return binding!!.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Glide.with(this) ties the load to the fragment's lifecycle.
        Glide.with(this)
            .load(R.drawable.cyprus_recipes71)
            .apply(RequestOptions())
            .into(binding!!.cyprusrecipesIV)


        Glide.with(this)
            .load(R.drawable.greek_recipes71)
            .apply(RequestOptions())
            .into(binding!!.greekrecipesIV)


        Glide.with(this)
            .load(R.drawable.indian_recipes71)
            .apply(RequestOptions())
            .into(binding!!.indianRecipesIV)


        // Each tile passes its package-style string as the app id that the listener logs and
        // opens.
        binding!!.cyprusrecipesIV.setOnClickListener(MenuClickListener(this, "com.example.cyprusrecipes", 0))
        binding!!.greekrecipesIV.setOnClickListener(MenuClickListener(this, "com.example.greekrecipes.free", 0))
        binding!!.indianRecipesIV.setOnClickListener(MenuClickListener(this, "com.example.indianrecipes.free", 0))

        // activity!! throws if the fragment is not attached at this point.
        val activity: Activity = activity!!

        activity.let {
            val analytics = (activity.application as AnalyticsApplication).analytics
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "More Apps")
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "SCREEN")
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
        }


    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no references to views that have been destroyed.
        binding = null
    }

}
