package schedule

import me.obteno.io.data.G

/**
 * How a weekday stands in the basic-work picker: One is taken by the other basic work (shown, not
 * selectable), Two is selected for this work, Three is free and unselected.
 */
enum class ScheduleState {
    ScheduleStateOne,
    ScheduleStateTwo,
    ScheduleStateThree,
}

/** One weekday of the basic-work picker and its state. */
data class ScheduleWeekDay(
    val weekday: G.WEEKDAY,
    val state: ScheduleState,
)
