package app.recipes;

import C4.h_2;

import J4.k_2;

import V4.b_2;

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

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class RecipeStore {
    public static final ArrayList pendingRecipes = new ArrayList();
    public static final ArrayList allRecipes = new ArrayList();
    public static ArrayList favouriteIds = new ArrayList();

    public static ArrayList getFavourites() {
        ArrayList result = new ArrayList();
        for (String id : (ArrayList<String>) favouriteIds) {
            h_2.b(id);
            Recipe recipe = findRecipeById(id);
            h_2.b(recipe);
            result.add(recipe);
        }
        return result;
    }

    public static ArrayList filterRecipes(Context context, String category) {
        ArrayList result = new ArrayList();
        if (category.equalsIgnoreCase(context.getString(2131951669))) {
            result = getFavourites();
        } else if (category.equalsIgnoreCase(context.getString(2131951851))) {
            result = new ArrayList();
            Iterator it = allRecipes.iterator();
            while (it.hasNext()) {
                Recipe recipe = (Recipe) it.next();
                Boolean featured = recipe.featured;
                h_2.b(featured);
                if (featured.booleanValue()) {
                    result.add(recipe);
                }
            }
        } else {
            Iterator it = allRecipes.iterator();
            while (it.hasNext()) {
                Recipe recipe = (Recipe) it.next();
                if (k_2.w(recipe.category, category)) {
                    result.add(recipe);
                }
            }
        }
        return result;
    }

    public static Recipe findRecipeById(String id) {
        Iterator it = allRecipes.iterator();
        while (it.hasNext()) {
            Recipe recipe = (Recipe) it.next();
            if (h_2.a(recipe.id, id)) {
                return recipe;
            }
        }
        return null;
    }

    public static boolean isFavourite(String articleID) {
        h_2.e(articleID, "articleID");
        return favouriteIds.contains(articleID);
    }

    public static void loadRecipes(Context context) {
        try {
            ArrayList<String> favourites;
            h_2.e(context, "context");
            pendingRecipes.clear();
            ArrayList recipes = allRecipes;
            recipes.clear();
            String language = context.getSharedPreferences("com.example.cookbook.Prefs", 0).getString("LANGUAGE", "");
            String xmlAssetName = "recipes_" + (language != null ? language : "") + ".xml";
            h_2.e(xmlAssetName, "xmlAssetName");
            try {
                InputStream stream = context.getAssets().open(xmlAssetName);
                h_2.d(stream, "open(...)");
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                h_2.d(factory, "newInstance(...)");
                factory.setNamespaceAware(true);
                XmlPullParser parser = factory.newPullParser();
                h_2.d(parser, "newPullParser(...)");
                parser.setInput(stream, null);
                int eventType = parser.getEventType();
                Recipe recipe = null;
                ArrayList images = null;
                String text = null;
                String ingredientType = null;
                String stepType = null;
                ArrayList ingredients = null;
                ArrayList steps = null;
                while (eventType != 1) {
                    String name = parser.getName();
                    if (eventType != 2) {
                        if (eventType != 3) {
                            if (eventType == 4) {
                                text = parser.getText();
                            }
                        } else if (k_2.w(name, "recipe")) {
                            h_2.b(recipe);
                            recipes.add(recipe);
                        } else if (k_2.w(name, "category")) {
                            h_2.b(recipe);
                            h_2.b(text);
                            recipe.category = text;
                        } else if (k_2.w(name, "")) {
                            h_2.b(recipe);
                            h_2.b(text);
                            recipe.id = text;
                        } else if (k_2.w(name, "name")) {
                            h_2.b(recipe);
                            h_2.b(text);
                            recipe.name = text;
                        } else if (k_2.w(name, "description")) {
                            if (text != null && text.length() != 0) {
                                h_2.b(recipe);
                            }
                        } else if (k_2.w(name, "ingredient")) {
                            if (ingredientType != null) {
                                if (ingredientType.equalsIgnoreCase("header")) {
                                    h_2.b(ingredients);
                                    ingredients.add("<strong>" + text + "</strong>");
                                }
                            } else {
                                h_2.b(ingredients);
                                h_2.b(text);
                                ingredients.add("" + text);
                            }
                            ingredientType = null;
                        } else if (k_2.w(name, "ingredients")) {
                            h_2.b(recipe);
                            h_2.b(ingredients);
                            recipe.ingredients = ingredients;
                        } else if (k_2.w(name, "step")) {
                            if (stepType != null) {
                                if (stepType.equalsIgnoreCase("header")) {
                                    h_2.b(steps);
                                    steps.add("<strong>" + text + "</strong>");
                                }
                            } else {
                                h_2.b(steps);
                                h_2.b(text);
                                steps.add("" + text);
                            }
                            stepType = null;
                        } else if (k_2.w(name, "executionSteps")) {
                            h_2.b(recipe);
                            h_2.b(steps);
                            recipe.executionSteps = steps;
                        } else if (k_2.w(name, "mainImage")) {
                            h_2.b(recipe);
                            h_2.b(text);
                            recipe.mainImage = text;
                        } else if (k_2.w(name, "image")) {
                            h_2.b(images);
                            h_2.b(text);
                            images.add(text);
                        } else if (k_2.w(name, "executionImages")) {
                            h_2.b(recipe);
                            h_2.b(images);
                        } else if (k_2.w(name, "featured")) {
                            h_2.b(recipe);
                            h_2.b(text);
                            boolean featured = text.equals("1");
                            recipe.featured = Boolean.valueOf(featured);
                        }
                    } else if (k_2.w(name, "recipe")) {
                        recipe = new Recipe();
                    } else if (k_2.w(name, "ingredients")) {
                        ingredients = new ArrayList();
                    } else if (k_2.w(name, "executionSteps")) {
                        steps = new ArrayList();
                    } else if (k_2.w(name, "executionImages")) {
                        images = new ArrayList();
                    } else if (k_2.w(name, "ingredient")) {
                        ingredientType = parser.getAttributeValue(null, "type");
                    } else if (k_2.w(name, "step")) {
                        stepType = parser.getAttributeValue(null, "type");
                    }
                    eventType = parser.next();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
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
                        String recipeId = "";
                        while (jsonReader.hasNext()) {
                            if (h_2.a(jsonReader.nextName(), "RECIPE_ID")) {
                                recipeId = jsonReader.nextString();
                                h_2.d(recipeId, "nextString(...)");
                            } else {
                                jsonReader.skipValue();
                            }
                        }
                        jsonReader.endObject();
                        favourites.add(recipeId);
                    }
                    jsonReader.endArray();
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        b_2.e(jsonReader, e);
                    }
                }
                b_2.e(jsonReader, null);
            }
            favouriteIds = favourites;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void removeFavourite(Context context, String articleID) {
        h_2.e(context, "context");
        h_2.e(articleID, "articleID");
        favouriteIds.remove(articleID);
        FavouriteStore.save(context, favouriteIds);
    }

    public static void addFavourite(Context context, String articleID) {
        h_2.e(context, "context");
        h_2.e(articleID, "articleID");
        favouriteIds.add(articleID);
        FavouriteStore.save(context, favouriteIds);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
