/*
 * Sets the process default locale and a context's resource configuration to a language code. It
 * can first store the code under LANGUAGE in a private preferences file; setLocale only forwards
 * to setLanguage.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** Applies the app's language to a context's resources, and saves it when asked. */
public final class LocaleHelper {
    public static final String PREFERENCES = "com.example.cyprusrecipes.AppSettings";

    private LocaleHelper() {
    }

    public static void setLocale(Context context, String language, boolean persist) {
        setLanguage(context, language, persist);
    }

    @SuppressWarnings("deprecation")
    public static void setLanguage(Context context, String language, boolean persist) {
        if (persist) {
            // commit writes synchronously, so the choice is on disk before the locale changes.
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString("LANGUAGE", language).commit();
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Edits a copy, so the resources' own configuration changes only when updateConfiguration
        // applies it.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // Only this context's resources are updated; other contexts keep their locale until they
        // are passed through here too.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
