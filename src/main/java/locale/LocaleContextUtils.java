/*
 * Builds a Context whose resources use a language chosen by a string key, and maps those keys to
 * Locale objects. createLocaleContext looks the key up through localeForTag. When a locale is
 * found, it installs it as the JVM default and derives a configuration context from the given one;
 * when none is found, it hands back the input context. localeForTag is a lookup table from "val_"
 * keys to a language, an optional country and an empty variant.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleContextUtils {
    /**
     * For "val_en_gb" the returned context resolves resources for en-GB; for "val0" it is c itself
     * and the default Locale is left alone.
     */
    public static final Context createLocaleContext(final Context c, final String lang) {
        // Throws for a null context before the key is looked at.
        Intrinsics.checkNotNullParameter(c, "c");
        Locale loc = localeForTag(lang);
        if (loc == null) return c;

        // The default stays changed after this method returns, so later Locale.getDefault()
        // callers see the chosen language too, not only resources loaded through the returned
        // context.
        Locale.setDefault(loc);
        // A fresh Configuration has only its locale set, so the derived context overrides just the
        // locale and keeps the rest of c's configuration.
        Configuration conf = new Configuration();
        conf.setLocale(loc);
        Context context = c.createConfigurationContext(conf);
        // Fails at once if the platform returns no context, instead of passing null on to callers.
        Intrinsics.checkNotNullExpressionValue(context, "c.createConfigurationContext(config)");
        return context;
    }

    /**
     * Matching is exact and case-sensitive, so "VAL_EN" or "val_en " falls through to null. Each
     * call that matches builds a new Locale instance.
     */
    public static final Locale localeForTag(final String lang) {
        // A null key throws here with a parameter message rather than failing inside the switch.
        Intrinsics.checkNotNullParameter(lang, "lang");
        // "val0" と未知の値は null
        switch (lang) {
            // Cases are independent string matches, so their order has no effect on which locale
            // is returned.
            case "val_fil" -> {
                return new Locale("fil", "", "");
            }
            case "val_af" -> {
                return new Locale("af", "", "");
            }
            case "val_ar" -> {
                return new Locale("ar", "", "");
            }
            case "val_az" -> {
                return new Locale("az", "", "");
            }
            case "val_be" -> {
                return new Locale("be", "", "");
            }
            case "val_bg" -> {
                return new Locale("bg", "", "");
            }
            case "val_bn" -> {
                return new Locale("bn", "", "");
            }
            case "val_bs" -> {
                return new Locale("bs", "", "");
            }
            case "val_ca" -> {
                return new Locale("ca", "", "");
            }
            case "val_cs" -> {
                return new Locale("cs", "", "");
            }
            case "val_cy" -> {
                return new Locale("cy", "", "");
            }
            case "val_da" -> {
                return new Locale("da", "", "");
            }
            case "val_de" -> {
                return new Locale("de", "", "");
            }
            case "val_el" -> {
                return new Locale("el", "", "");
            }
            // "val_en_gb" and "val_en" are separate keys: the first sets country GB, and the
            // second leaves the country empty.
            case "val_en_gb" -> {
                return new Locale("en", "GB", "");
            }
            case "val_en" -> {
                return new Locale("en", "", "");
            }
            case "val_eo" -> {
                return new Locale("eo", "", "");
            }
            case "val_es" -> {
                return new Locale("es", "", "");
            }
            case "val_et" -> {
                return new Locale("et", "", "");
            }
            case "val_fa" -> {
                return new Locale("fa", "", "");
            }
            case "val_fi" -> {
                return new Locale("fi", "", "");
            }
            case "val_fr" -> {
                return new Locale("fr", "", "");
            }
            case "val_ga" -> {
                return new Locale("ga", "", "");
            }
            case "val_gl" -> {
                return new Locale("gl", "", "");
            }
            case "val_gu" -> {
                return new Locale("gu", "", "");
            }
            case "val_hi" -> {
                return new Locale("hi", "", "");
            }
            case "val_hr" -> {
                return new Locale("hr", "", "");
            }
            case "val_hu" -> {
                return new Locale("hu", "", "");
            }
            case "val_hy" -> {
                return new Locale("hy", "", "");
            }
            case "val_in" -> {
                return new Locale("in", "", "");
            }
            case "val_is" -> {
                return new Locale("is", "", "");
            }
            case "val_it" -> {
                return new Locale("it", "", "");
            }
            case "val_iw" -> {
                return new Locale("iw", "", "");
            }
            case "val_ja" -> {
                return new Locale("ja", "", "");
            }
            case "val_ka" -> {
                return new Locale("ka", "", "");
            }
            case "val_km" -> {
                return new Locale("km", "", "");
            }
            case "val_kn" -> {
                return new Locale("kn", "", "");
            }
            case "val_ko" -> {
                return new Locale("ko", "", "");
            }
            case "val_kw" -> {
                return new Locale("kw", "", "");
            }
            case "val_ky" -> {
                return new Locale("ky", "", "");
            }
            // The key suffix kz is not the language code used; the locale built here has language
            // kk.
            case "val_kz" -> {
                return new Locale("kk", "", "");
            }
            case "val_lt" -> {
                return new Locale("lt", "", "");
            }
            case "val_lv" -> {
                return new Locale("lv", "", "");
            }
            case "val_mk" -> {
                return new Locale("mk", "", "");
            }
            case "val_ml" -> {
                return new Locale("ml", "", "");
            }
            case "val_ms" -> {
                return new Locale("ms", "", "");
            }
            case "val_nb" -> {
                return new Locale("nb", "", "");
            }
            case "val_ne" -> {
                return new Locale("ne", "", "");
            }
            case "val_nl" -> {
                return new Locale("nl", "", "");
            }
            case "val_nn" -> {
                return new Locale("nn", "", "");
            }
            case "val_pl" -> {
                return new Locale("pl", "", "");
            }
            // Portuguese has only country-specific keys, pt-BR and pt-PT; there is no plain
            // "val_pt" case, so that key returns null.
            case "val_pt_br" -> {
                return new Locale("pt", "BR", "");
            }
            case "val_pt_pt" -> {
                return new Locale("pt", "PT", "");
            }
            case "val_ro" -> {
                return new Locale("ro", "", "");
            }
            case "val_ru" -> {
                return new Locale("ru", "", "");
            }
            case "val_si" -> {
                return new Locale("si", "", "");
            }
            case "val_sk" -> {
                return new Locale("sk", "", "");
            }
            case "val_sl" -> {
                return new Locale("sl", "", "");
            }
            case "val_sq" -> {
                return new Locale("sq", "", "");
            }
            // "val_sr2" keeps language sr but adds country BA, while "val_sr" below has no
            // country.
            case "val_sr2" -> {
                return new Locale("sr", "BA", "");
            }
            case "val_sr" -> {
                return new Locale("sr", "", "");
            }
            case "val_sv" -> {
                return new Locale("sv", "", "");
            }
            case "val_sw" -> {
                return new Locale("sw", "", "");
            }
            case "val_ta" -> {
                return new Locale("ta", "", "");
            }
            case "val_te" -> {
                return new Locale("te", "", "");
            }
            case "val_th" -> {
                return new Locale("th", "", "");
            }
            case "val_tr" -> {
                return new Locale("tr", "", "");
            }
            case "val_uk" -> {
                return new Locale("uk", "", "");
            }
            case "val_uz" -> {
                return new Locale("uz", "", "");
            }
            case "val_vi" -> {
                return new Locale("vi", "", "");
            }
            // "val_zh2" yields zh with country CN and "val_zh" yields zh with country TW, so
            // unlike "val_sr" the plain key still carries a country.
            case "val_zh2" -> {
                return new Locale("zh", "CN", "");
            }
            case "val_zh" -> {
                return new Locale("zh", "TW", "");
            }
        }
        // Reached for every key no case matches; createLocaleContext then returns its context
        // unchanged.
        return null;
    }
}
