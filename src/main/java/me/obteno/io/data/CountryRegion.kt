package me.obteno.io.data

import java.util.Locale

/**
 * The app's regions by locale. Korea is its home region: users whose locale country is Korea get
 * the Korean company site, everyone else the English one.
 */
object CountryRegion {
    @JvmField
    val KOREA: Locale = Locale.KOREA
}
