/*
 * Names the three kinds of attendance timeline entry: attendance, move and away.
 */
package me.obteno.domain.ext.me.obteno.io.shared.attendance

enum class AttendanceTraceType {
    ATTENDANCE,     //근태
    MOVE,           //이동
    AWAY            //외출
}
