/*
 * The activity builds its layout by hand: it inflates the main layout and looks up the drawer, the
 * expandable list, the included content area (ad container, content frame, toolbar) and the
 * navigation view, failing with the missing view's resource name if any lookup fails. Once all are
 * found, onCreate stores them in binding, requests consent information, loads a footer banner,
 * fills the drawer list with six groups, wires the list, toolbar and drawer listeners, and picks a
 * starting category. Navigation item selections and that first pick both go through
 * selectCategory, which may show or request an interstitial, closes the drawer, sets the title,
 * logs the choice and replaces the fragment in content_frame. binding must be set in onCreate
 * before selectCategory or onBackPressed can run, and interstitialAd and interstitialRequested are
 * shared state between selectCategory and loadInterstitial.
 */
package com.welberio.cyprusrecipes.ui

import adrequest.ExtrasBuilder

import ads.AdRequest
import ads.AdSize
import ads.AdView

import analytics.AnalyticsLogger

import app.adapter.RecipeExpandableAdapter
import app.recipes.RecipeStore
import app.recipes2.AdContentCallback
import app.recipes2.AdLoadCallback
import app.recipes2.ChildClickListener
import app.recipes2.ConsentUpdateListener
import app.recipes2.DialogCancelListener
import app.recipes2.DialogExitListener
import app.recipes2.DrawerToggleListener
import app.recipes2.GroupClickListener
import app.recipes2.GroupCollapseListener
import app.recipes2.GroupExpandListener
import app.recipes2.RecipeMoreAppsFragment
import app.recipes2.RecipesListFragment
import app.recipes2.SearchFragment
import app.recipes2.SettingsFragment

import binding.BindingTriple

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.welberio.cyprusrecipes.R

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBindings

import interstitial.AdController

import links.AppLinkHelper

import locale.LocaleHelper

import network.NetworkUtils

import java.util.concurrent.atomic.AtomicBoolean

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * first holds the DrawerLayout, second a nested BindingTriple of ad container, content frame
     * and toolbar, and third the NavigationView. It is assigned in onCreate just before
     * setContentView, and reading it earlier throws UninitializedPropertyAccessException because
     * it is lateinit.
     */
    lateinit var binding: BindingTriple
    /**
     * Created in onCreate and added as the only view this class puts into the ad container from
     * binding.second.first.
     */
    lateinit var adView: AdView
    /**
     * Null means there is no interstitial to show, so selectCategory requests one instead of
     * showing. When it is non-null, loadInterstitial attaches a content callback to it.
     */
    @JvmField var interstitialAd: AdController? = null
    /**
     * Every loadInterstitial call sets this to true, and nothing here sets it back to false. So
     * while interstitialAd stays null, selectCategory triggers a request only on the first
     * selection.
     */
    @JvmField var interstitialRequested = false
    /**
     * Assigned in onCreate from the User Messaging Platform before the consent update request is
     * made.
     */
    lateinit var consentInformation: ConsentInformation
    val className = "MainActivity"
    @JvmField val adLoadStarted = AtomicBoolean(false)

    /**
     * The argument is a displayed title compared with string resources. The settings, search,
     * more-apps and pro checks ignore case, while the mapping to a category key uses exact
     * equality. A title that differs only in case from a category therefore falls through to the
     * empty key.
     */
    fun selectCategory(category: String) {
        val fragmentManager = supportFragmentManager
        val context = this@MainActivity.baseContext
        // There are four outcomes. Null and not yet requested starts a load. Null and already
        // requested does nothing. Non-null but offline does nothing. Non-null and online shows the
        // ad and then requests the next one.
        when {
            interstitialAd == null -> {
                // If no ad is ready but we haven't asked yet, request once.
                if (!interstitialRequested) loadInterstitial()
            }
            else -> if (NetworkUtils.isOnline(context)) {
                // The ad is shown over this activity first. The following loadInterstitial call
                // sets interstitialRequested again.
                interstitialAd!!.show(this)
                // Pre-fetch the next one for later use.
                loadInterstitial()
            }
        }
        (binding.first as DrawerLayout).closeDrawers()

        // supportActionBar!! throws if no toolbar has been set as the action bar. The exception is
        // swallowed so the drawer still closes and the content still changes.
        try {
            supportActionBar!!.setTitle(category)
        } catch (ignored: Exception) {
        }

        // Every selection is logged before branching, including settings, pro and titles that
        // match nothing.
        AnalyticsLogger.logEvent(this, "View Category", category)

        // Each fragment branch replaces whatever is in content_frame. commit only schedules the
        // transaction, so the swap happens after this method returns.
        if (category.equals(this.getString(R.string.recipes_settings), ignoreCase = true)) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            val settingsDetailsFragment = SettingsFragment()
            fragmentTransaction.replace(R.id.content_frame, settingsDetailsFragment)
            fragmentTransaction.commit()
        } else if (category.equals(getString(R.string.recipes_search), ignoreCase = true)) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            val searchFragment = SearchFragment()
            fragmentTransaction.replace(R.id.content_frame, searchFragment)
            fragmentTransaction.commit()
        } else if (category.equals(getString(R.string.recipes_more_apps), ignoreCase = true)) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            val moreAppsFragment = RecipeMoreAppsFragment()
            fragmentTransaction.replace(R.id.content_frame, moreAppsFragment)
            fragmentTransaction.commit()
        } else if (category.equals(getString(R.string.recipes_pro), ignoreCase = true)) {
            // The pro entry opens a link and leaves content_frame unchanged. The toolbar title has
            // already been set to this entry, though.
            AnalyticsLogger.logEvent(this, "GetPRO", "GetPRO")
            AppLinkHelper.open(this, "PRO", null)
        } else if (category.equals(getString(R.string.recipes_search), ignoreCase = true)) {
            val fragmentTransaction = fragmentManager.beginTransaction()
            val searchFragment = SearchFragment()
            fragmentTransaction.replace(R.id.content_frame, searchFragment)
            fragmentTransaction.commit()
        } else {
            // All other category selections: map the menu entry to its category key
            val categoryKey = if (category == getString(R.string.recipes_favourites))
                // Favourites passes its own display title as the key. The food categories
                // translate a recipes_* title into a separate category_* string; for example, the
                // appetizers title yields the category_appetizers string.
                getString(R.string.recipes_favourites)
            else if (category == getString(R.string.recipes_appetizers))
                getString(R.string.category_appetizers)
            else if (category == getString(R.string.recipes_mains))
                getString(R.string.category_mains)
            else if (category == getString(R.string.recipes_pizza))
                getString(R.string.category_pizza)
            else if (category == getString(R.string.recipes_minced))
                getString(R.string.category_minced)
            else if (category == getString(R.string.recipes_steaks))
                getString(R.string.category_steaks)
            else if (category == getString(R.string.recipes_cabinet_sweets))
                getString(R.string.category_cabinet_sweets)
            else if (category == getString(R.string.recipes_olives))
                getString(R.string.category_olives)
            else if (category == getString(R.string.recipes_syrups))
                getString(R.string.category_syrups)
            else if (category == getString(R.string.recipes_sides))
                getString(R.string.category_sides)
            else if (category == getString(R.string.recipes_sweets))
                getString(R.string.category_sweets)
            else if (category == getString(R.string.recipes_desserts))
                getString(R.string.category_desserts)
            else if (category == getString(R.string.recipes_settings))
                getString(R.string.recipes_settings)
            else
                ""

            // A title matching none of the entries reaches here with categoryKey as an empty string.
            val fragmentTransaction = fragmentManager.beginTransaction()
            // A new fragment is built on every selection, so its category argument is fixed when
            // it is created and read under the "RECIPE_CATEGORY" key.
            val recipesListFragment = RecipesListFragment()
            val args = Bundle()
            args.putString("RECIPE_CATEGORY", categoryKey)
            recipesListFragment.arguments = args
            fragmentTransaction.replace(R.id.content_frame, recipesListFragment)
            fragmentTransaction.commit()
        }
    }

    /**
     * super.onBackPressed is never called, so the default back handling never runs here. An open
     * drawer is simply closed; otherwise the exit dialog is shown.
     */
    override fun onBackPressed() {
        if ((binding.first as DrawerLayout).isDrawerOpen(GravityCompat.START)) {
            (binding.first as DrawerLayout).closeDrawers()
        } else {
            val builder = MaterialAlertDialogBuilder(this@MainActivity)
            builder.setMessage(R.string.recipes_exit_message)
            // Not cancelable, so a back press or an outside tap cannot dismiss the dialog. One of
            // the two buttons must be chosen.
            builder.setCancelable(false)
            val dialogExitListener = DialogExitListener(this@MainActivity)
            builder.setPositiveButton(R.string.recipes_yes, dialogExitListener)
            val dialogCancelListener = DialogCancelListener()
            builder.setNegativeButton(R.string.recipes_close, dialogCancelListener)
            builder.create().show()
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set app language
        try {
            // The language defaults to "en" when none is stored. Any failure here is swallowed and
            // startup continues without calling setLocale again.
            val sharedPref =
                this@MainActivity.getSharedPreferences("com.example.cyprusrecipes.AppSettings", MODE_PRIVATE)
            LocaleHelper.setLocale(
                this,
                sharedPref.getString("LANGUAGE", "en") ?: "en",
                false
            )
        } catch (ignored: java.lang.Exception) {
        }

        // Look up the required views; a missing one fails with its resource name
        val rootView: View = layoutInflater.inflate(R.layout.activity_main, null, false)
        // These two track the next view to look up. Each successful lookup advances missingId, so
        // when the chain stops, the throw at the end names the first view that was not found. For
        // example, a missing toolbar leaves contentView as the parent and the toolbar as the ID.
        var missingParent: View = rootView
        var missingId = R.id.drawer_layout
        val drawer = ViewBindings.findChildViewById<DrawerLayout>(rootView, R.id.drawer_layout)
        if (drawer != null) {
            missingId = R.id.expandable_list_view
            // Here the list view is only checked for presence. It is fetched again with
            // findViewById after setContentView.
            if (ViewBindings.findChildViewById<ExpandableListView>(rootView, R.id.expandable_list_view) != null) {
                missingId = R.id.include_content
                val contentView = ViewBindings.findChildViewById<View>(rootView, R.id.include_content)
                if (contentView != null) {
                    // The ad container, content frame and toolbar are searched inside the included
                    // view, not the root, so the error parent switches to it.
                    missingParent = contentView
                    missingId = R.id.ad_container
                    val adContainer = ViewBindings.findChildViewById<FrameLayout>(contentView, R.id.ad_container)
                    if (adContainer != null) {
                        missingId = R.id.content_frame
                        val contentFrame = ViewBindings.findChildViewById<FrameLayout>(contentView, R.id.content_frame)
                        if (contentFrame != null) {
                            missingId = R.id.toolbar
                            val toolbarView = ViewBindings.findChildViewById<Toolbar>(contentView, R.id.toolbar)
                            if (toolbarView != null) {
                                // The included content root must be a RelativeLayout
                                contentView as RelativeLayout
                                // Later code reads this order back as second.first for the ad
                                // container and second.third for the toolbar.
                                val content = BindingTriple(adContainer, contentFrame, toolbarView)
                                missingParent = rootView
                                missingId = R.id.nav_view
                                val navView = ViewBindings.findChildViewById<NavigationView>(rootView, R.id.nav_view)
                                if (navView != null) {
                                    // The cast throws ClassCastException if the layout root is not
                                    // a CoordinatorLayout.
                                    val root = rootView as CoordinatorLayout
                                    val mainBinding = BindingTriple()
                                    mainBinding.first = drawer
                                    mainBinding.second = content
                                    mainBinding.third = navView
                                    binding = mainBinding
                                    // Must run before the findViewById call for the expandable
                                    // list below, which searches the activity's content view.
                                    setContentView(root)

                                    // Request up-to-date consent information
                                    val consentRequestParameters = ConsentRequestParameters.Builder()
                                        .setTagForUnderAgeOfConsent(false)
                                        .build()

                                    // Success and failure are both handled by
                                    // ConsentUpdateListener instances that hold this activity. The
                                    // request completes asynchronously, so setup continues at once
                                    // without waiting for consent.
                                    consentInformation = UserMessagingPlatform.getConsentInformation(this)
                                    val successListener = ConsentUpdateListener(this@MainActivity)
                                    val failureListener = ConsentUpdateListener(this@MainActivity)
                                    consentInformation.requestConsentInfoUpdate(
                                        this,
                                        consentRequestParameters,
                                        successListener,
                                        failureListener
                                    )

                                    // Banner ad in the content footer
                                    adView = AdView(this@MainActivity)
                                    // The size and unit ID are set before loadAd, which needs
                                    // both.
                                    adView.setAdSize(AdSize.BANNER)
                                    val adLayout = (binding.second as BindingTriple).first as FrameLayout
                                    adLayout.addView(adView)
                                    adView.setAdUnitId(getString(R.string.banner_home_footer))
                                    val extras = Bundle()
                                    // The request is built the same way as in loadInterstitial,
                                    // with a new empty Bundle passed to addExtras.
                                    val requestBuilder = ExtrasBuilder(20)
                                    requestBuilder.addExtras(extras)
                                    val bannerAdRequest = AdRequest(requestBuilder)
                                    adView.loadAd(bannerAdRequest)

                                    val groupsList = ArrayList<String>()
                                    // Maps each group title to its child titles. Because the map
                                    // is keyed by title, two groups sharing a title would share
                                    // one entry, and the later put would win.
                                    val groupItemCollection = HashMap<String, ArrayList<String>>()
                                    val expandableListView =
                                        findViewById<View>(R.id.expandable_list_view) as ExpandableListView

                                    groupsList.add(this@MainActivity.getString(R.string.recipes_favourites))
                                    groupsList.add(this@MainActivity.getString(R.string.recipes_search))
                                    groupsList.add(this@MainActivity.getString(R.string.recipes_categories))
                                    groupsList.add(this@MainActivity.getString(R.string.recipes_more_apps))
                                    groupsList.add(this@MainActivity.getString(R.string.recipes_settings))
                                    groupsList.add(this@MainActivity.getString(R.string.recipes_pro))
                                    val categoryNames = ArrayList<String>()
                                    categoryNames.add(this@MainActivity.getString(R.string.recipes_appetizers))
                                    categoryNames.add(this@MainActivity.getString(R.string.recipes_mains))
                                    categoryNames.add(this@MainActivity.getString(R.string.recipes_pizza))
                                    categoryNames.add(this@MainActivity.getString(R.string.recipes_minced))
                                    categoryNames.add(this@MainActivity.getString(R.string.recipes_steaks))
                                    categoryNames.add(this@MainActivity.getString(R.string.recipes_cabinet_sweets))
                                    categoryNames.add(this@MainActivity.getString(R.string.recipes_olives))
                                    categoryNames.add(this@MainActivity.getString(R.string.recipes_syrups))
                                    categoryNames.add(this@MainActivity.getString(R.string.recipes_sides))
                                    categoryNames.add(this@MainActivity.getString(R.string.recipes_sweets))
                                    categoryNames.add(this@MainActivity.getString(R.string.recipes_desserts))
                                    val empty = ArrayList<String>()

                                    // Only the categories group has children
                                    for (i in groupsList.indices) {
                                        // Groups 0, 1, 3, 4 and 5 all receive the same empty list
                                        // instance. Group 2 (categories) receives the eleven
                                        // category names, making it the only expandable group.
                                        if ((i == 0) || (i == 1) || (i == 3) || (i == 4) || (i == 5)) {
                                            groupItemCollection[groupsList[i]] = empty
                                        } else if (i == 2) {
                                            groupItemCollection[groupsList[i]] = categoryNames
                                        }
                                    }

                                    // The adapter and the click listeners receive the same list
                                    // and map, so their group and child positions line up.
                                    val expandableListViewAdapter = RecipeExpandableAdapter(
                                        this@MainActivity,
                                        groupsList,
                                        groupItemCollection
                                    )
                                    expandableListView.setAdapter(expandableListViewAdapter)

                                    expandableListView.setOnGroupClickListener(
                                        GroupClickListener(
                                            this@MainActivity,
                                            groupsList,
                                            groupItemCollection
                                        )
                                    )

                                    expandableListView.setOnGroupExpandListener(GroupExpandListener())

                                    expandableListView.setOnGroupCollapseListener(GroupCollapseListener())

                                    expandableListView.setOnChildClickListener(
                                        ChildClickListener(
                                            this@MainActivity,
                                            groupsList,
                                            groupItemCollection
                                        )
                                    )

                                    // This must run before selectCategory below; otherwise
                                    // supportActionBar is null there and setting the title fails
                                    // silently.
                                    setSupportActionBar((binding.second as BindingTriple).third as Toolbar)

                                    val drawerLayout = binding.first as DrawerLayout
                                    val toolbar = (binding.second as BindingTriple).third as Toolbar
                                    val toggle = DrawerToggleListener(this, drawerLayout, toolbar)
                                    (binding.first as DrawerLayout).addDrawerListener(toggle)
                                    // syncState is called after the toggle is registered with the
                                    // drawer.
                                    toggle.syncState()

                                    // Set navigation view
                                    (binding.third as NavigationView).setNavigationItemSelectedListener(this@MainActivity)

                                    // Select default category
                                    if (!RecipeStore.getFavourites().isEmpty()) {
                                        // On a first launch, interstitialAd is still null and
                                        // interstitialRequested is false, so this first selection
                                        // also starts an interstitial load.
                                        selectCategory(getString(R.string.recipes_favourites))
                                    } else {
                                        selectCategory(getString(R.string.recipes_appetizers))
                                    }
                                    // Returning here skips the throw, which is reached only when a
                                    // lookup in the chain failed.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the "package:type/entry" form, so the message names the exact
        // view ID that was missing.
        throw NullPointerException(
            "Missing required view with ID: " + missingParent.resources.getResourceName(missingId)
        )
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The cast throws ClassCastException if a menu title is a CharSequence other than String,
        // such as a styled span.
        selectCategory(item.title as String)
        // Returning false means the item is not displayed as selected in the navigation view.
        return false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.recipe_main, menu)
        // Returning true lets the inflated menu be shown.
        return true
    }

    companion object {
        /**
         * Passed as the flags argument of hideSoftInputFromWindow, so no hide flag is requested.
         */
        const val NO_FLAGS: Int = 0

        @JvmStatic
        fun hideKeyboard(activity: MainActivity) {
            val inputManager = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            var focusView: View? = null

            try {
                focusView = activity.currentFocus

                // When nothing has focus, the !! throws, the exception is caught, and the keyboard
                // is left as it is.
                val windowToken = focusView!!.getWindowToken()
                // The keyboard is hidden with no flags set.
                inputManager.hideSoftInputFromWindow(windowToken, NO_FLAGS)
            } catch (ignored: Exception) {
            }
        }
    }

    fun loadInterstitial() {
        val extras = Bundle()
        // The flag is set before the load starts, so a selection made while the request is pending
        // does not start a second one.
        interstitialRequested = true
        val adRequestBuilder = ExtrasBuilder(20)
        adRequestBuilder.addExtras(extras)
        val interstitialAdRequest = AdRequest(adRequestBuilder)

        // The ad unit ID comes from a string resource. The result is reported to an AdLoadCallback
        // that holds this activity.
        AdController.load(
            this@MainActivity,
            getString(R.string.interstitial_full_screen),
            interstitialAdRequest,
            AdLoadCallback(this@MainActivity, 0)
        )
        // The content callback is attached to whatever interstitialAd holds when load returns. If
        // it is null at that moment, nothing is attached in this call.
        if (interstitialAd != null) {
            interstitialAd!!.setFullScreenContentCallback(
                AdContentCallback(this@MainActivity, 1)
            )
        }
    }
}
