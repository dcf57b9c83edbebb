/*
 * Timeline events are declared in order: punch in, move departure and arrival, away start and
 * return, punch out.
 */
package me.obteno.domain.ext.me.obteno.io.shared.attendance

enum class TraceServerType {
    //출근
    ATT_PUNCH_IN,

    //이동
    MOVE_DEPARTURE, MOVE_ARRIVAL,

    //외출/복귀
    AWAY_START, AWAY_BACK_TO_WORK,

    //퇴근
    ATT_PUNCH_OUT
}
