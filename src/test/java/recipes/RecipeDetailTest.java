/*
 * Exercises RecipeDetailActivity for Kleftiko. The screen shows its name, image, ingredients with
 * bold header rows, steps, a requested banner ad and the favourite state. The first button shares
 * by e-mail, the second prints, and the floating button toggles the favourite. Two shadows stand
 * in for the platform: LoadingWebView records the page handed to the WebView and reports it
 * loaded, and Printer records print job names. Both keep their records in static fields, which the
 * print test clears first.
 */
package recipes;

import android.content.Intent;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.graphics.Typeface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import ads.AdView;
import app.recipes.RecipeStore;
import com.welberio.cyprusrecipes.R;
import com.welberio.cyprusrecipes.ui.RecipeDetailActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;
import support.AppRunner;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static recipes.Screen.*;

@RunWith(RobolectricTestRunner.class)
public class RecipeDetailTest extends AppRunner {
    /** Robolectric's WebView loads nothing unless told to: this one finishes every page it gets. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        /**
         * Holds the last page handed in, static so the test can read it.
         */
        static String page;

        @Implementation
        protected void loadDataWithBaseURL(String base, String data, String mime, String enc, String history) {
            page = data;
            // Firing the success callbacks before handing on lets page-finished handlers run as
            // they would after a real load.
            performSuccessfulPageLoadClientCallbacks();
            super.loadDataWithBaseURL(base, data, mime, enc, history);
        }
    }

    /** Robolectric has no print service: this keeps the names of the jobs handed to it. */
    @Implements(PrintManager.class)
    public static class Printer {
        static final List<String> jobs = new ArrayList<>();

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            jobs.add(name);
            // The test checks only the job name, so no PrintJob is returned.
            return null;
        }
    }

    /** Kleftiko, as the app opens it: Main Dishes, first row. */
    private static Intent kleftiko() {
        return tap(open("Main Dishes"), 0);
    }

    private static RecipeDetailActivity detail(Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible;
        // AppRunner.idle() is then called before any check.
        RecipeDetailActivity d = Robolectric.buildActivity(RecipeDetailActivity.class, intent).setup().get();
        AppRunner.idle();
        return d;
    }

    /**
     * True if any bold StyleSpan lies in the row's text; the row's text must be Spanned for the
     * cast.
     */
    private static boolean bold(TextView row) {
        Spanned text = (Spanned) row.getText();
        for (StyleSpan s : text.getSpans(0, text.length(), StyleSpan.class)) {
            if (s.getStyle() == Typeface.BOLD) return true;
        }
        return false;
    }

    @Test
    public void detailShowsTheRecipeWithBoldHeaderRows() {
        RecipeDetailActivity d = detail(kleftiko());
        assertEquals("Kleftiko", d.binding.collapsingToolbar.getTitle().toString());
        assertNotNull(((ImageView) d.findViewById(android.R.id.icon)).getDrawable());
        LinearLayout ingredients = d.findViewById(R.id.ingredientsList);
        // 5 rows: two header rows and three ingredients; row 2 is the Vegetables header, shown
        // without its tags but in bold.
        assertEquals(5, ingredients.getChildCount());
        TextView header = (TextView) ingredients.getChildAt(2);
        assertEquals("Vegetables", header.getText().toString());
        assertTrue(bold(header));
        assertFalse(bold((TextView) ingredients.getChildAt(3)));
        LinearLayout steps = d.findViewById(R.id.executionStepsList);
        assertEquals(3, steps.getChildCount());
        assertEquals("Season the lamb.", ((TextView) steps.getChildAt(0)).getText().toString());
        AdView banner = (AdView) d.binding.adViewContainer.getChildAt(0);
        assertNotNull(banner.lastRequest);
        // The screen opens showing the recipe as not a favourite.
        assertEquals(UNSELECTED, icon(d.findViewById(R.id.fab)));
    }

    @Test
    public void emailShareCarriesTheSubjectAndTheRecipe() {
        RecipeDetailActivity d = detail(kleftiko());
        d.findViewById(R.id.firstButton).performClick();
        // The share goes through a chooser wrapping a SENDTO intent with a mailto: address, so
        // only e-mail apps are offered.
        Intent chooser = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Kleftiko (Cyprus Recipes Android App)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
        // (?s) lets .* cross line breaks; header rows appear as plain text, without tags.
        assertTrue(text, text.matches("(?s)Kleftiko\\s+Ingredients\\s+Meat\\s+1 kg lamb shoulder.*Instructions\\s+Season the lamb\\..*"));
    }

    /**
     * The two shadows apply to this test only.
     */
    @Test
    @Config(shadows = {LoadingWebView.class, Printer.class})
    public void printRendersTheRecipePageAndHandsItToThePrintService() {
        RecipeDetailActivity d = detail(kleftiko());
        // The shadows' static records are reset so nothing from earlier tests reaches the checks.
        Printer.jobs.clear();
        LoadingWebView.page = null;
        d.findViewById(R.id.secondButton).performClick();
        AppRunner.idle();
        // The page is a full HTML document with the recipe name as its heading.
        assertTrue(LoadingWebView.page, LoadingWebView.page.startsWith("<html>") && LoadingWebView.page.contains("<h1>Kleftiko</h1>"));
        assertEquals(List.of("Cyprus Recipes Document"), Printer.jobs);
    }

    @Test
    public void favouriteFabTogglesBothWaysAndKeepsTheStoredState() {
        Intent intent = kleftiko();
        RecipeDetailActivity d = detail(intent);
        d.findViewById(R.id.fab).performClick();
        assertTrue(RecipeStore.isFavourite("cy03"));
        assertEquals(SELECTED, icon(d.findViewById(R.id.fab)));
        // The splash loads the recipes again, so the second detail screen must read the favourite
        // back from what was saved.
        AppRunner.splash();
        RecipeDetailActivity again = detail(intent);
        assertEquals(SELECTED, icon(again.findViewById(R.id.fab)));
        again.findViewById(R.id.fab).performClick();
        assertFalse(RecipeStore.isFavourite("cy03"));
        assertEquals(UNSELECTED, icon(again.findViewById(R.id.fab)));
    }
}
