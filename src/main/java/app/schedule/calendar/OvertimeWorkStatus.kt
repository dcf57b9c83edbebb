package app.schedule.calendar

/** The approval state an overtime work of a schedule day may carry. */
sealed interface OvertimeWorkStatus
