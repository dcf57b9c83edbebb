package me.obteno.io.data

import java.util.Locale

/**
 * The app's regions by locale. Korea is its home region: users whose locale country is Korea get
 * the Korean company site, everyone else the English one.
 */
object CountryRegion {
    @JvmField
    val KOREA: Locale = Locale.KOREA

    /**
     * The locales the app's texts come in, the first being the fallback for any other: English, the
     * home region's Korean and the Traditional Chinese that zh_HK users get.
     */
    @JvmField
    val SUPPORTED_LOCALES: Array<Locale> = arrayOf(Locale.ENGLISH, KOREA, Locale.TAIWAN)

    /**
     * The language page's rows (SettingLanguageDialogFragment names each with its locale_name_N):
     * the locales the app's texts come in, in SUPPORTED_LOCALES' order; the rows past them name no
     * locale of their own here.
     */
    @JvmField val LOCALE_1: Locale = SUPPORTED_LOCALES[0]
    @JvmField val LOCALE_2: Locale = SUPPORTED_LOCALES[1]
    @JvmField val LOCALE_3: Locale = SUPPORTED_LOCALES[2]
    @JvmField val LOCALE_4: Locale = Locale.ROOT
    @JvmField val LOCALE_5: Locale = Locale.ROOT
    @JvmField val LOCALE_6: Locale = Locale.ROOT
    @JvmField val LOCALE_7: Locale = Locale.ROOT
    @JvmField val LOCALE_8: Locale = Locale.ROOT
    @JvmField val LOCALE_9: Locale = Locale.ROOT
    @JvmField val LOCALE_10: Locale = Locale.ROOT
    @JvmField val LOCALE_11: Locale = Locale.ROOT
}
