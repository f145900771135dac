package app.text;

import java.text.Normalizer;
import java.util.Locale;

/** The search's test: the query stands in the text, ignoring case and accents. */
public final class TextMatcher {
    private TextMatcher() {
    }

    public static boolean matches(String text, String query) {
        if (text == null || query == null || query.trim().isEmpty()) {
            return false;
        }
        return fold(text).contains(fold(query.trim()));
    }

    private static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
