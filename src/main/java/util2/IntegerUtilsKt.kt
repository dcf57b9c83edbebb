package util2

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import me.obteno.core.config.client.ClientConfig
import unnamed.ShopLogger

fun Int?.orZero(defaultValue: Int = 0): Int = this ?: defaultValue
/**
 * Null counts as not one.
 */
fun Int?.isOne(): Boolean = this?.let { it == 1 } ?: false
/**
 * Same pattern as the Double version; null and formatting failures both give an empty string.
 */
fun Int?.fmt(): String? {
    if (this == null) {
        return ""
    }
    try {
        val df = DecimalFormat("###,###.#####", DecimalFormatSymbols.getInstance(ClientConfig.locale))
        return df.format(this.toDouble())
    } catch (ex: RuntimeException) {
        ShopLogger.logger.logException(ex)
    }

    return ""
}

/**
 * The count with grouping separators, as the lists' count labels show it (the same format as
 * fmt()); null gives an empty string.
 */
fun Int?.formatInteger(): String = fmt().orEmpty()
