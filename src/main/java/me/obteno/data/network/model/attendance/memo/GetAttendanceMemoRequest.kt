/*
 * Selects which memos to fetch by userId and schDate.
 */
package me.obteno.data.network.model.attendance.memo

data class GetAttendanceMemoRequest(
    val userId: String,
    val schDate: String
)
