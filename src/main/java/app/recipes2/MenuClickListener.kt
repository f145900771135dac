/*
 * Handles two kinds of click, chosen by type: 0 opens another app's listing from the more-apps
 * screen, and any other value runs a recipe search on the search screen. The fragment and payload
 * are stored untyped and cast in onClick. The caller must therefore pair type 0 with a
 * RecipeMoreAppsFragment and a String, and other types with a SearchFragment and a Ref holding a
 * recipe list.
 */
package app.recipes2

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.recipes.RecipeStore
import app.model.Recipe
import app.text.TextMatcher
import com.google.firebase.analytics.FirebaseAnalytics
import com.welberio.cyprusrecipes.misc.AnalyticsApplication
import java.io.Serializable
import kotlin.jvm.internal.Ref
import links.AppLinkHelper

internal class MenuClickListener(
    fragment: Fragment,
    any: Serializable,
    private val type: Int
) :
    View.OnClickListener {

    private var fragment: Fragment? = null
    private var any: Serializable? = null

    init {
        this.fragment = fragment
        this.any = any
    }

    override fun onClick(view: View?) {
        if (type == 0) {
            val fragment = fragment as RecipeMoreAppsFragment
            val app = any as String
            val activity: Activity = fragment.activity!!
            activity.let {
                val analytics = (activity.application as AnalyticsApplication).analytics
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, app)
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "View Other Apps")
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle)
            }

            AppLinkHelper.open(fragment.requireContext(), null, app)
        } else {
            val fragment = fragment as SearchFragment
            val recipeRef = any as Ref.ObjectRef<ArrayList<Recipe>>

            val binding = fragment.binding!!
            // A null input text becomes an empty query string.
            val query = (binding.searchInput.text ?: "").toString()

            val matchingRecipes = ArrayList<Recipe>()
            val addedRecipeId = ArrayList<String>()
            for (recipe in RecipeStore.allRecipes) {
                val name = recipe.name
                // A recipe is kept if its name or any of its keywords matches. addedRecipeId stops
                // it being added twice, for example when two keywords both match or the same id
                // appears twice in allRecipes.
                if (TextMatcher.matches(name, query) && !addedRecipeId.contains(recipe.id)) {
                    matchingRecipes.add(recipe)
                    addedRecipeId.add(recipe.id)
                } else {
                    val keywords = recipe.keywords
                    for (j in keywords.indices) {
                        val keyword = keywords[j]
                        if (TextMatcher.matches(keyword, query) && !addedRecipeId.contains(recipe.id)) {
                            matchingRecipes.add(recipe)
                            addedRecipeId.add(recipe.id)
                        }
                    }
                }
            }
            // Written into the shared Ref so the caller holding it sees the new results.
            recipeRef.element = matchingRecipes

            // A fresh adapter in mode 1 replaces the previous one on every search, rather than the
            // old adapter's list being updated.
            fragment.adapter = RecipeAdapter(fragment, fragment.requireContext(), recipeRef.element, 1)
            fragment.adapter!!.notifyDataSetChanged()
            fragment.recyclerView!!.setHasFixedSize(true)
            fragment.recyclerView!!.adapter = fragment.adapter
        }
    }

}
