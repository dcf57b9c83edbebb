/*
 * Enumerates the three units in which leave can be counted.
 */
package me.obteno.io.shared.leave

enum class LeaveUnitType {
    DAY,
    HALF,
    QUARTER
}
