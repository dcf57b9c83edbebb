package textformat

import util.NumberFormatter

/**
 * A count as display text, grouped as the client's locale writes numbers (1234 -> "1,234").
 */
fun formatInt(value: Int): String = NumberFormatter.format(value)
