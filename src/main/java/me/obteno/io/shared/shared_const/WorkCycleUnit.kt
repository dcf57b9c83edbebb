/*
 * Lists the two lengths a work cycle can have: weekly or monthly.
 */
package me.obteno.io.shared.shared_const

enum class WorkCycleUnit {
    WEEKLY,
    MONTHLY
}
