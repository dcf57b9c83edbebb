@file:JvmName("DoubleFormatter")

package me.obteno.io.architecture.approvalV2

/**
 * Drops ".0" from whole numbers: 3.0 gives "3", 2.5 gives "2.5". NaN and infinities fail the check
 * and use toString.
 */
fun formatNumber(value: Double): String {
    // If the value is a whole number, cast it to Int and return it as String
    if (value % 1 == 0.0) {
        return value.toInt().toString()
    } else {
        // If it's not a whole number, return the double as String
        return value.toString()
    }
}

fun formatDecimal(value: Double): String {
    return formatNumber(value)
}
