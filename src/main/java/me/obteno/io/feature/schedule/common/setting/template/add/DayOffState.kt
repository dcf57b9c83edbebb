/*
 * A two-case state for choosing a day-off type: either hidden, or visible with a current type id
 * that may be null and the types to offer.
 */
package me.obteno.io.feature.schedule.common.setting.template.add

import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType

sealed interface DayOffState {

    data object Hidden : DayOffState

    data class Visible(
        val currentTypeId: String?,
        val dayOffTypes: List<DayOffType>
    ) : DayOffState
}
