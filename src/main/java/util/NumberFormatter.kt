package util

import me.obteno.core.config.client.ClientConfig

/**
 * Numbers as display text, grouped as the client's locale writes them (1234.5 -> "1,234.5").
 */
object NumberFormatter {

    fun format(value: Number): String = ClientConfig.decimalFormat.format(value)
}
