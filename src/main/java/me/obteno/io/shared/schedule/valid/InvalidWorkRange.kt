/*
 * Serializable record of one schedule date with its attendance and quitting times, all held as
 * strings.
 */
package me.obteno.io.shared.schedule.valid

import java.io.Serializable

data class InvalidWorkRange(var schDate: String,
                            var schAttendanceTime: String,
                            var schQuittingTime: String) : Serializable
