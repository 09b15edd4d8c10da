/*
 * Picks a locale for the app from the device's primary language and a string resource, and applies
 * it to a Context's resources. getSystemLocale feeds the decision in resolveLocale,
 * applyLocaleToResources and getLocaleForLanguage. Each of those falls back to getSavedLocale when
 * the system language is outside its own short list. applyLocale and applyLocaleToResources push a
 * chosen Locale into a Configuration: the first returns a new context on newer releases, and the
 * second mutates the existing resources. No state is kept between calls.
 */
package com.veldatix.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.Locale;

public final class LocaleConfigUtils {

    /**
     * Applies the locale to this context.
     *
     * @param context the context to this
     * @param locale the locale to apply
     * @return the updated context instance
     */
    private static Context applyLocale(@NonNull Context context,
                                       Locale locale) {
        // On API 16 and lower, the process default locale and the passed context's own Resources
        // are changed in place, and the same context is returned. On later releases the original
        // resources stay untouched and only the returned context carries the locale, so callers
        // must use the return value.
        Context c = context;
        Resources res = c.getResources();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // noinspection deprecation
            res.updateConfiguration(config, res.getDisplayMetrics());
        } else {
            Configuration config = new Configuration(res.getConfiguration());
            config.setLocale(locale);
            c = c.createConfigurationContext(config);
        }
        return c;
    }


    private static String localeTag(Locale locale) {
        // Chinese with country CN gives "zh-cn", and any other Chinese, such as zh_TW or plain zh,
        // gives "zh-Hant". Every other locale reduces to its bare language code, so ja_JP gives
        // "ja".
        if (TextUtils.equals(locale.getLanguage(),"zh")) {
            if (TextUtils.equals(locale.getCountry(),"CN")) {
                return "zh-cn";
            }
            return "zh-Hant";
        }
        return locale.getLanguage();
    }

    private static Locale getSystemLocale() {

        Locale locale;
        // From Android N, the first entry of the user's preferred-language list is used. Earlier
        // releases read the JVM default, which applyLocale itself overwrites on API 16 and lower.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * Case-sensitive match on veldatix_default_language. Anything unmatched, including "zh-hans",
     * gives English.
     */
    private static Locale getSavedLocale(Context context) {
        String language = ResourceUtils.getString(context, "veldatix_default_language");
        if (TextUtils.equals(language,"zh-Hans")) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if(TextUtils.equals(language,"zh-Hant")) {
            return Locale.TRADITIONAL_CHINESE;
        } else if(TextUtils.equals(language,"en")) {
            return Locale.ENGLISH;
        } else if(TextUtils.equals(language,"ja")) {
            return Locale.JAPAN;
        } else if(TextUtils.equals(language,"ko")) {
            return Locale.KOREAN;
        } else if(TextUtils.equals(language,"ar")) {
            return new Locale("ar");
        } else {
            return Locale.ENGLISH;
        }
    }

    private static Context applyLocaleToResources(
            Context context) {
        // en and ko become language-only locales, and zh splits on country CN into simplified or
        // traditional Chinese. Every other language, for example fr_FR, takes the locale named by
        // the string resource.
        String language = getSystemLocale().getLanguage();
        String country = getSystemLocale().getCountry();

        Locale locale;

        if (TextUtils.equals(language, "en") || TextUtils.equals(language, "ko")) {
            locale = new Locale(language);
        } else if (TextUtils.equals(language,"zh")) {
            if (TextUtils.equals(country,"CN")) {
                locale = Locale.SIMPLIFIED_CHINESE;
            } else {
                locale = Locale.TRADITIONAL_CHINESE;
            }
        } else {
            locale = getSavedLocale(context);
        }

        Resources resources = context.getResources();
        // The Configuration held by these resources is modified directly rather than copied, and
        // updateConfiguration re-applies it to the same context, which is returned as is.
        Configuration updated = resources.getConfiguration();
        try{
            updated.setLocale(locale);
        }catch(Exception ignored){

        }
        // Any exception from setLocale is swallowed, so the configuration is still pushed with
        // whatever locale it already had.
        resources.updateConfiguration(updated, resources.getDisplayMetrics());
        return context;
    }


    /**
     * Returns the language code of the system.
     *
     * @return the language code of the system
     */
    private static String getSystemLanguage() {
        return getSystemLocale().getLanguage();
    }

    private static String getSystemCountry() {
        return getSystemLocale().getCountry();
    }

    /**
     * Returns the best matched Locale from supported locales of this application.
     *
     * @param base the application context
     * @return the best matched Locale
     */
    private static Locale resolveLocale(Context base) {
        String language = getSystemLanguage();
        String country = getSystemCountry();

        // For example, system zh_HK gives TRADITIONAL_CHINESE, en_GB gives a plain "en" locale
        // without a country, and ja_JP falls through to getSavedLocale.
        if (TextUtils.equals(language, "en") || TextUtils.equals(language, "ko")) {
            return new Locale(language);
        } else if (TextUtils.equals(language,"zh")) {
            if (TextUtils.equals(country,"CN")) {
                return Locale.SIMPLIFIED_CHINESE;
            } else {
                return Locale.TRADITIONAL_CHINESE;
            }
        } else {
            return getSavedLocale(base);
        }
    }

    private static String getSystemLanguageTag() {
        // Joins language and country with a hyphen, for example "en-US". A locale without a
        // country yields a trailing hyphen, such as "fr-".
        return getSystemLocale().getLanguage() + "-" + getSystemLocale().getCountry();
    }

    private static Locale getLocaleForLanguage(Context context) {
        String language = getSystemLocale().getLanguage();

        // Chinese gets a language-only "zh" locale with no country, so no simplified or
        // traditional split is made here. ja, ko and ar likewise become language-only locales, and
        // other languages, English included, come from getSavedLocale.
        if (TextUtils.equals(language, "zh")) {
            return new Locale(language);
        } else if (TextUtils.equals(language, "zh-rTW")
                || TextUtils.equals(language, "ja")
                || TextUtils.equals(language, "ko")
                || TextUtils.equals(language, "ar")) {
            return new Locale(language);
        } else {
            return getSavedLocale(context);
        }
    }
}
