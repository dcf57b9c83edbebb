/*
 * Serializable, mutable record of a work cycle's start and end date strings, contractual work time
 * and input work time.
 */
package me.obteno.io.shared.schedule.valid

import java.io.Serializable

data class InvalidWorkCycle(var workCycleStartDate: String,
                            var workCycleEndDate: String,
                            var workCycleContractualWorkTime: Int,
                            var inputWorkTime: Int
) : Serializable
