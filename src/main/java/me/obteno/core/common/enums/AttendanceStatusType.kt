/*
 * Attendance states, each matched by a list of string codes so that variant codes decode to the
 * same state.
 */
package me.obteno.core.common.enums

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

enum class AttendanceStatusType(val typeNames: PersistentList<String>) {
    /**
     * Both ATT_PUNCH_IN and PUNCH_IN decode to Working; PunchedOut likewise accepts two codes.
     */
    Working(persistentListOf("ATT_PUNCH_IN", "PUNCH_IN")),
    MoveDeparture(persistentListOf("MOVE_DEPARTURE")),
    MoveArrival(persistentListOf("MOVE_ARRIVAL")),
    Away(persistentListOf("AWAY_START")),
    AwayBackToWork(persistentListOf("AWAY_BACK_TO_WORK")),
    BeforePunchIn(persistentListOf("ATT_BEFORE_PUNCH_IN")),
    PunchedOut(persistentListOf("ATT_PUNCH_OUT", "PUNCH_OUT")),
    NoShow(persistentListOf("NO_SHOW"))
    ;

    companion object {
        /**
         * Returns the first entry whose list holds the code, or null; no code sits in two lists,
         * so order never changes the result.
         */
        fun findByTypeName(typeName: String): AttendanceStatusType? {
            return entries.firstOrNull { value ->
                value.typeNames.contains(typeName)
            }
        }
    }
}
