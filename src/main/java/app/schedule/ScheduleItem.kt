package app.schedule

/**
 * The overtime lists' day row (a day's schedule, whether overtime follows it, whether it closes
 * the list) under the name the lists and the day holder use.
 */
typealias ScheduleItem = OTMainSchedule
