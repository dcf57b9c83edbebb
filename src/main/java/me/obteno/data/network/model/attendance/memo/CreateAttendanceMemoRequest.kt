/*
 * Carries the userId, schDate and memo text needed to create an attendance memo.
 */
package me.obteno.data.network.model.attendance.memo

data class CreateAttendanceMemoRequest(
    val userId: String,
    val schDate: String,
    val memo: String
)
