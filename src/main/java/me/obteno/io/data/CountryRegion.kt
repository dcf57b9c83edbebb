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
}
