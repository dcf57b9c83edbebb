/*
 * Serializable, mutable record of a work cycle's start and end date strings plus an overtime work
 * time.
 */
package me.obteno.io.shared.schedule.valid

import java.io.Serializable

data class InvalidWorkCycleOverTimeWorkTime(var workCycleStartDate: String,
                                            var workCycleEndDate: String,
                                            var otWorkTime: Int): Serializable
