/*
 * Loads a localized recipe catalogue from an XML asset and a list of favourite recipe IDs from a
 * JSON file in app storage into two static lists, then answers lookups and filters against them.
 * loadRecipes must run before the other methods, since findRecipeById, filterRecipes and
 * getFavourites read only allRecipes and favouriteIds. The XML is read in one pull-parser pass
 * that builds each Recipe from end tags, taking the most recent text event as each value.
 * addFavourite and removeFavourite change the in-memory ID list and then pass the whole list to
 * FavouriteStore.save.
 */
package app.recipes;

import android.content.Context;
import android.util.JsonReader;

import app.model.Recipe;
import app.storage.FavouriteStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import com.welberio.cyprusrecipes.R;

public abstract class RecipeStore {
    /**
     * Shared by every lookup; loadRecipes clears and refills this same list object in place rather
     * than replacing it.
     */
    public static final ArrayList<Recipe> allRecipes = new ArrayList<>();
    /**
     * Holds recipe IDs as strings; loadRecipes assigns a new list each time, so a reference taken
     * before a reload keeps the old contents.
     */
    public static ArrayList favouriteIds = new ArrayList();

    /**
     * Resolves each stored ID to its recipe in stored order; an ID that matches no loaded recipe
     * makes checkNotNull throw, so every favourite must exist in allRecipes.
     */
    public static ArrayList getFavourites() {
        ArrayList result = new ArrayList();
        for (String id : (ArrayList<String>) favouriteIds) {
            Intrinsics.checkNotNull(id);
            Recipe recipe = findRecipeById(id);
            Intrinsics.checkNotNull(recipe);
            result.add(recipe);
        }
        return result;
    }

    /**
     * Compares category with two localized strings first: the favourites title returns
     * getFavourites(), the featured entry returns recipes whose featured flag is true, and any
     * other value is a case-insensitive match on recipe.category. For example, "Desserts" returns
     * every recipe whose category is "desserts" in any case. category must not be null.
     */
    public static ArrayList filterRecipes(Context context, String category) {
        ArrayList result = new ArrayList();
        if (category.equalsIgnoreCase(context.getString(R.string.favourites_title))) {
            result = getFavourites();
        } else if (category.equalsIgnoreCase(context.getString(R.string.featured_entry))) {
            result = new ArrayList();
            Iterator it = allRecipes.iterator();
            while (it.hasNext()) {
                Recipe recipe = (Recipe) it.next();
                Boolean featured = recipe.featured;
                Intrinsics.checkNotNull(featured);
                if (featured.booleanValue()) {
                    result.add(recipe);
                }
            }
        } else {
            Iterator it = allRecipes.iterator();
            while (it.hasNext()) {
                Recipe recipe = (Recipe) it.next();
                if (StringsKt.equals(recipe.category, category, true)) {
                    result.add(recipe);
                }
            }
        }
        return result;
    }

    /**
     * Linear scan that returns the first recipe whose id equals the argument, or null when none
     * does or the list is empty.
     */
    public static Recipe findRecipeById(String id) {
        Iterator it = allRecipes.iterator();
        while (it.hasNext()) {
            Recipe recipe = (Recipe) it.next();
            if (Intrinsics.areEqual(recipe.id, id)) {
                return recipe;
            }
        }
        return null;
    }

    /**
     * Only the in-memory list is checked, so the result reflects the last load plus any add or
     * remove since then.
     */
    public static boolean isFavourite(String articleID) {
        Intrinsics.checkNotNullParameter(articleID, "articleID");
        return favouriteIds.contains(articleID);
    }

    /**
     * Errors while opening or parsing the XML are printed and swallowed, leaving allRecipes with
     * the recipes completed before the failure. Errors reading the favourites file are rethrown
     * unchecked through sneakyThrow, and favouriteIds then keeps its previous list.
     */
    public static void loadRecipes(Context context) {
        try {
            ArrayList<String> favourites;
            Intrinsics.checkNotNullParameter(context, "context");
            ArrayList recipes = allRecipes;
            recipes.clear();
            // The stored language code picks the asset; with nothing stored it defaults to "en",
            // giving "recipes_en.xml".
            String language = context.getSharedPreferences("com.example.cyprusrecipes.AppSettings", Context.MODE_PRIVATE).getString("LANGUAGE", "en");
            String xmlAssetName = "recipes_" + (language != null ? language : "") + ".xml";
            Intrinsics.checkNotNullParameter(xmlAssetName, "xmlAssetName");
            try (InputStream stream = context.getAssets().open(xmlAssetName)) {
                Intrinsics.checkNotNullExpressionValue(stream, "open(...)");
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                Intrinsics.checkNotNullExpressionValue(factory, "newInstance(...)");
                factory.setNamespaceAware(true);
                XmlPullParser parser = factory.newPullParser();
                Intrinsics.checkNotNullExpressionValue(parser, "newPullParser(...)");
                parser.setInput(stream, null);
                int eventType = parser.getEventType();
                // Parser state carried across events: the recipe under construction, the lists
                // opened by their start tags, the last text seen and the type attribute of the
                // current ingredient or step.
                Recipe recipe = null;
                ArrayList images = null;
                String text = null;
                String ingredientType = null;
                String stepType = null;
                ArrayList ingredients = null;
                ArrayList steps = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // Start tags create the recipe or its lists and read type attributes, end tags
                    // copy the last text into the current recipe or list, and END_DOCUMENT ends
                    // the loop.
                    String name = parser.getName();
                    if (eventType != XmlPullParser.START_TAG) {
                        if (eventType != XmlPullParser.END_TAG) {
                            if (eventType == XmlPullParser.TEXT) {
                                // Only the latest text is kept, so each end tag uses the text that
                                // came just before it.
                                text = parser.getText();
                            }
                        } else if (StringsKt.equals(name, "recipe", true)) {
                            Intrinsics.checkNotNull(recipe);
                            // A recipe joins the list only when its closing tag is reached, after
                            // its fields have been set.
                            recipes.add(recipe);
                        } else if (StringsKt.equals(name, "category", true)) {
                            Intrinsics.checkNotNull(recipe);
                            Intrinsics.checkNotNull(text);
                            recipe.category = text;
                        } else if (StringsKt.equals(name, "id", true)) {
                            Intrinsics.checkNotNull(recipe);
                            Intrinsics.checkNotNull(text);
                            recipe.id = text;
                        } else if (StringsKt.equals(name, "name", true)) {
                            Intrinsics.checkNotNull(recipe);
                            Intrinsics.checkNotNull(text);
                            recipe.name = text;
                        } else if (StringsKt.equals(name, "description", true)) {
                            if (text != null && text.length() != 0) {
                                Intrinsics.checkNotNull(recipe);
                            }
                        } else if (StringsKt.equals(name, "ingredient", true)) {
                            // An entry of type "header" is wrapped in strong tags for display, an
                            // entry with no type is added as plain text, and an entry with any
                            // other type is not added. The type is then reset so it cannot carry
                            // over to the next entry.
                            if (ingredientType != null) {
                                if (ingredientType.equalsIgnoreCase("header")) {
                                    Intrinsics.checkNotNull(ingredients);
                                    ingredients.add("<strong>" + text + "</strong>");
                                }
                            } else {
                                Intrinsics.checkNotNull(ingredients);
                                Intrinsics.checkNotNull(text);
                                ingredients.add("" + text);
                            }
                            ingredientType = null;
                        } else if (StringsKt.equals(name, "ingredients", true)) {
                            Intrinsics.checkNotNull(recipe);
                            Intrinsics.checkNotNull(ingredients);
                            recipe.ingredients = ingredients;
                        } else if (StringsKt.equals(name, "step", true)) {
                            // Same three cases as for ingredients, applied to execution steps.
                            if (stepType != null) {
                                if (stepType.equalsIgnoreCase("header")) {
                                    Intrinsics.checkNotNull(steps);
                                    steps.add("<strong>" + text + "</strong>");
                                }
                            } else {
                                Intrinsics.checkNotNull(steps);
                                Intrinsics.checkNotNull(text);
                                steps.add("" + text);
                            }
                            stepType = null;
                        } else if (StringsKt.equals(name, "executionSteps", true)) {
                            Intrinsics.checkNotNull(recipe);
                            Intrinsics.checkNotNull(steps);
                            recipe.executionSteps = steps;
                        } else if (StringsKt.equals(name, "mainImage", true)) {
                            Intrinsics.checkNotNull(recipe);
                            Intrinsics.checkNotNull(text);
                            recipe.mainImage = text;
                        } else if (StringsKt.equals(name, "image", true)) {
                            Intrinsics.checkNotNull(images);
                            Intrinsics.checkNotNull(text);
                            images.add(text);
                        } else if (StringsKt.equals(name, "executionImages", true)) {
                            Intrinsics.checkNotNull(recipe);
                            Intrinsics.checkNotNull(images);
                        } else if (StringsKt.equals(name, "featured", true)) {
                            Intrinsics.checkNotNull(recipe);
                            Intrinsics.checkNotNull(text);
                            // Only the exact text "1" marks a recipe as featured; values such as
                            // "true" or " 1" give false.
                            boolean featured = text.equals("1");
                            recipe.featured = Boolean.valueOf(featured);
                        }
                    } else if (StringsKt.equals(name, "recipe", true)) {
                        // Each recipe start tag begins a fresh object, and the enclosing
                        // ingredients and executionSteps start tags create new lists, so recipes
                        // do not share lists.
                        recipe = new Recipe();
                    } else if (StringsKt.equals(name, "ingredients", true)) {
                        ingredients = new ArrayList();
                    } else if (StringsKt.equals(name, "executionSteps", true)) {
                        steps = new ArrayList();
                    } else if (StringsKt.equals(name, "executionImages", true)) {
                        images = new ArrayList();
                    } else if (StringsKt.equals(name, "ingredient", true)) {
                        // getAttributeValue returns null when the attribute is absent, which
                        // selects the plain-text case at the matching end tag.
                        ingredientType = parser.getAttributeValue(null, "type");
                    } else if (StringsKt.equals(name, "step", true)) {
                        stepType = parser.getAttributeValue(null, "type");
                    }
                    eventType = parser.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Favourites are stored as a JSON array of objects; a missing file yields an empty
            // list.
            File file = new File(context.getFilesDir(), "favouriteRecipes.json");
            if (!file.exists()) {
                favourites = new ArrayList<>();
            } else {
                FileInputStream fileInputStream = new FileInputStream(file);
                JsonReader jsonReader = new JsonReader(new InputStreamReader(fileInputStream, "UTF-8"));
                try {
                    favourites = new ArrayList<>();
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        jsonReader.beginObject();
                        // An object without RECIPE_ID still adds an entry, the empty string, and
                        // any other fields are skipped.
                        String recipeId = "";
                        while (jsonReader.hasNext()) {
                            if (Intrinsics.areEqual(jsonReader.nextName(), "RECIPE_ID")) {
                                recipeId = jsonReader.nextString();
                                Intrinsics.checkNotNullExpressionValue(recipeId, "nextString(...)");
                            } else {
                                jsonReader.skipValue();
                            }
                        }
                        jsonReader.endObject();
                        favourites.add(recipeId);
                    }
                    jsonReader.endArray();
                } catch (Throwable e) {
                    // closeFinally closes the reader and attaches any failure from closing to the
                    // original exception before that exception propagates.
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(jsonReader, e);
                    }
                }
                // On success the reader, and through it the file stream, are closed with no
                // pending cause.
                CloseableKt.closeFinally(jsonReader, null);
            }
            favouriteIds = favourites;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void removeFavourite(Context context, String articleID) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(articleID, "articleID");
        // ArrayList.remove drops only the first matching ID; a missing ID leaves the list
        // unchanged, but the list is still saved.
        favouriteIds.remove(articleID);
        FavouriteStore.save(context, favouriteIds);
    }

    public static void addFavourite(Context context, String articleID) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(articleID, "articleID");
        // There is no duplicate check, so adding an ID twice stores it twice and getFavourites
        // then returns that recipe twice.
        favouriteIds.add(articleID);
        FavouriteStore.save(context, favouriteIds);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable leaves as itself; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
