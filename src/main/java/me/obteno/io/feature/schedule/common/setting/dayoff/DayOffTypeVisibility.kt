/*
 * Describes whether a day-off type is hidden or shown, and by which id.
 */
package me.obteno.io.feature.schedule.common.setting.dayoff

sealed interface DayOffTypeVisibility {
    data object Hidden : DayOffTypeVisibility

    data class Visible(
        val typeId: String,
    ) : DayOffTypeVisibility
}
