/*
 * Rounds and formats doubles with the client's configured locale for separators.
 */
package util2

import util.NumberFormatter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import me.obteno.core.config.client.ClientConfig
import unnamed.ShopLogger

fun Double?.orZero(defaultValue: Double = 0.0): Double = this ?: defaultValue
fun Double.roundToOneDecimal(): Double {
    // Prints one decimal in the client locale, then parses back with that locale so comma decimals
    // still work, e.g. 2.46 becomes 2.5.
    return String.format(ClientConfig.locale, "%.1f", this).run {
        NumberFormat.getInstance(ClientConfig.locale).parse(this)?.toDouble() ?: 0.0
    }
}

fun Double?.fmt(): String? {
    if (this == null) {
        return ""
    }

    try {
        // Groups thousands with up to five decimals; failures are logged and give an empty string.
        val df = DecimalFormat("###,###.#####", DecimalFormatSymbols.getInstance(ClientConfig.locale))
        return df.format(this)
    } catch (ex: RuntimeException) {
        ShopLogger.logger.logException(ex)
    }

    return ""
}

fun Double?.toZoho(): String {
    if (this == null) {
        return ""
    }
    return NumberFormatter.format(this)
}
