package app.model;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * One recipe, as RecipeStore reads it from the recipes file. Ingredient and step rows may hold
 * markup (a header row is bold).
 */
public final class Recipe {
    public String id;
    public String category;
    public String name;
    public ArrayList<String> ingredients = new ArrayList<>();
    public ArrayList<String> executionSteps = new ArrayList<>();
    public String mainImage;
    public Boolean featured = Boolean.FALSE;
    public ArrayList<String> keywords = new ArrayList<>();

    /**
     * The recipe as HTML: its name, then each heading with its rows. A whole page when it is to be
     * printed, else the body alone, for a message.
     */
    public String toHtml(String ingredientsHeading, String instructionsHeading, boolean page) {
        StringBuilder html = new StringBuilder();
        if (page) {
            html.append("<html><head><meta charset=\"utf-8\"></head><body>");
        }
        html.append("<h1>").append(TextUtils.htmlEncode(name)).append("</h1>");
        html.append("<h2>").append(ingredientsHeading).append("</h2>");
        for (String row : ingredients) {
            html.append("<p>").append(row).append("</p>");
        }
        html.append("<h2>").append(instructionsHeading).append("</h2>");
        for (String row : executionSteps) {
            html.append("<p>").append(row).append("</p>");
        }
        if (page) {
            html.append("</body></html>");
        }
        return html.toString();
    }
}
