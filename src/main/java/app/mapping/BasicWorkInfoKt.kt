/*
 * Copies a network-model work schedule into a new shared-model BasicWorkInfo, field by field.
 */
package app.mapping

import me.obteno.data.network.model.legacy.BasicWorkInfo

fun BasicWorkInfo.toBasicWorkInfo(): me.obteno.io.shared.schedule.BasicWorkInfo {
    return me.obteno.io.shared.schedule.BasicWorkInfo().also {
        it.ATTENDANCE_TIME = ATTENDANCE_TIME
        it.QUITTING_TIME = QUITTING_TIME
        it.BREAK_TIME = BREAK_TIME
        it.HOLIDAYS = HOLIDAYS
        // The nested workplace is converted through toWorkplaceLegacy, so the result holds the
        // shared workplace type.
        it.WORKPLACE_INFO = WORKPLACE_INFO.toWorkplaceLegacy()
    }
}
