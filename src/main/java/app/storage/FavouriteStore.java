/*
 * Writes favouriteRecipes.json in the app's files directory as a JSON array holding one object per
 * id, each with a single RECIPE_ID key, e.g. [{"RECIPE_ID":"12"}].
 */
package app.storage;

import android.content.Context;
import android.util.JsonWriter;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Writes the favourite ids to favouriteRecipes.json in the form RecipeStore.loadRecipes reads. */
public final class FavouriteStore {
    private FavouriteStore() {
    }

    public static void save(Context context, List<String> ids) {
        File file = new File(context.getFilesDir(), "favouriteRecipes.json");
        // The output stream truncates any existing file, so each save replaces the whole set. An
        // empty list writes [].
        try (JsonWriter writer = new JsonWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))) {
            writer.beginArray();
            for (String id : ids) {
                writer.beginObject();
                writer.name("RECIPE_ID").value(id);
                writer.endObject();
            }
            writer.endArray();
        } catch (IOException e) {
            Log.e("FavouriteStore", "Could not save the favourites", e);
        }
    }
}
