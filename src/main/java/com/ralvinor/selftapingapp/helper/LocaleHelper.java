/*
 * Stores one language code in the default shared preferences and applies it as the process default
 * locale and to the context's resources. setLocale writes the code and then applies it;
 * getLanguage reads it back, returning an empty string when nothing is saved.
 */
package com.ralvinor.selftapingapp.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.tick.Language";

    public static String getLanguage(Context context) {
        return getPersistedData(context);
    }

    // Persists the language and applies it as the default locale, which GlobalApp maps to the
    // language the requests send.
    public static void setLocale(Context context, String language) {
        persist(context, language);
        updateResources(context, language);
    }

    private static String getPersistedData(Context context) {
        SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(SELECTED_LANGUAGE, "");
    }

    private static void persist(Context context, String language) {
        SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SELECTED_LANGUAGE, language);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so getLanguage sees the new code immediately.
        editor.apply();
    }

    private static void updateResources(Context context, String language) {
        // new Locale(String) treats the whole argument as the language, so it expects a plain code
        // such as "fr"; a tag like "fr-CA" is not split into language and region.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
