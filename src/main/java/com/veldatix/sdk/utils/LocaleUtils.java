/*
 * Chooses and applies the SDK's display locale, with public entry points and one piece of
 * per-instance state. applySpecifiedLanguage reads a string resource, maps it to a Locale and
 * passes it to applyLocale. applyLocale records the locale in appliedLocale and returns a context
 * configured for it. resolveLocale returns that recorded locale once it is set, and otherwise
 * derives one from the system language with getSavedLocale as the fallback. applyLocale must
 * therefore run on an instance before resolveLocale for the specified language to take effect. The
 * shared instance is held in SingletonHolder.
 */
package com.veldatix.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public final class LocaleUtils {

    /**
     * Set only by applyLocale. While it is null, resolveLocale uses the system-language rules.
     */
    public Locale appliedLocale;

    public static final class SingletonHolder {
        /**
         * The holder class is initialised on first access, which is when this instance is created.
         */
        public static LocaleUtils instance = new LocaleUtils();

        private SingletonHolder() {
        }
    }

    private static LocaleUtils getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * Applies the locale to this context.
     *
     * @param context the context to this
     * @param locale the locale to apply
     * @return the updated context instance
     */
    public Context applyLocale(@NonNull Context context,
                                Locale locale) {
        Context c = context;
        // Recorded before any configuration work, so resolveLocale reports this locale on every
        // API level.
        appliedLocale = locale;
        Resources res = c.getResources();
        // On API 16 and lower, the default locale and the context's own resources change in place.
        // Later releases return a new context, and only that context carries the locale.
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


    public static String localeTag(Locale locale) {
        // zh_CN gives "zh-cn", other Chinese gives "zh-Hant", and ko_KR gives "ko".
        if (TextUtils.equals(locale.getLanguage(),"zh")) {
            if (TextUtils.equals(locale.getCountry(),"CN")) {
                return "zh-cn";
            }
            return "zh-Hant";
        }
        return locale.getLanguage();
    }

    public static Locale getSystemLocale() {

        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Uses the user's first preferred language from Android N onward, and otherwise the
            // JVM default.
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * Reads the veldatix_default_language string. Matching is exact and case-sensitive, so
     * "zh-hans" does not match; any unmatched value gives English.
     */
    public static Locale getSavedLocale(Context context) {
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

    private static void logLocale(Context context, String invokeLocation) {
        // Logs at error level the localised sign-in string next to the current configuration. This
        // shows which language the resources actually resolved to at invokeLocation.
        String testString = ResourceUtils.getString(context,"com_veldatix_sdk_sign_in");
        String configurationRef = context.getResources().getConfiguration().toString();
        Log.e("LocaleUtils", "invokeLocation = " + invokeLocation + " testString = " + testString + " configurationRef = " + configurationRef);
    }

    /**
     * Applies the language specified by the resource string.
     *
     * @param base the application context
     * @return the updated context object
     */
    public Context applySpecifiedLanguage(@NonNull Context base) {


        Resources resources = base.getResources();
        // The resource is looked up by name at runtime. An id of 0 means the app defines no such
        // string; base is then returned unchanged and appliedLocale keeps its previous value.
        int resId = resources.getIdentifier("com_veldatix_sdk_specified_language", "string", base.getPackageName());
        if (resId == 0) {
            return base;
        } else {
            String language = base.getString(resId);
            Locale locale;
            // Matching is case-sensitive and expects lowercase script tags, unlike getSavedLocale.
            // "zh-hans" gives simplified Chinese, but "zh-Hans", "en" or any unknown value gives
            // English.
            switch(language){
                case "zh-hans":
                    locale = Locale.SIMPLIFIED_CHINESE;
                    break;
                case "zh-hant":
                    locale = Locale.TRADITIONAL_CHINESE;
                    break;
                case "ko":
                    locale = Locale.KOREAN;
                    break;
                case "ja":
                    locale = Locale.JAPAN;
                    break;
                case "ar":
                    locale = new Locale("ar");
                    break;
                default:
                    locale = Locale.ENGLISH;
                    break;
            }

            return applyLocale(base, locale);
        }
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
    public Locale resolveLocale(Context base) {
        // A locale recorded by applyLocale on this instance takes priority over the system
        // language. Without one, zh_TW gives TRADITIONAL_CHINESE and de_DE falls back to
        // getSavedLocale.
        if (appliedLocale != null) {
            return appliedLocale;
        }

        String language = getSystemLanguage();
        String country = getSystemCountry();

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
        // For example "ko-KR"; a locale with no country gives "ko-".
        return getSystemLocale().getLanguage() + "-" + getSystemLocale().getCountry();
    }

    private static Locale getLocaleForLanguage(Context context) {
        String language = getSystemLocale().getLanguage();

        // Chinese becomes a country-less "zh" locale, ja, ko and ar become language-only locales,
        // and everything else comes from getSavedLocale.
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
