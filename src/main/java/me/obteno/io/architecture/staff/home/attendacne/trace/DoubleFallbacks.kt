package me.obteno.io.architecture.staff.home.attendacne.trace

/**
 * Zero counts as missing, so a 0.0 value falls through to the fallback.
 */
fun coalesceNonZero(value: Double?, fallback: Double?): Double = firstNonZero(value, fallback)

/**
 * Returns [value] unless it is null or zero, otherwise [fallback], or 0.0 when both are missing.
 */
internal fun firstNonZero(value: Double?, fallback: Double?): Double {
    if (value != null && value != 0.0) return value
    // A fallback of 0.0 is returned as is; only value is checked for zero.
    if (fallback != null) return fallback
    return 0.0
}
