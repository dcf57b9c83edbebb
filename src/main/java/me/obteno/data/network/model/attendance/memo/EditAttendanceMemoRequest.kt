/*
 * Names an existing memo by memoId and carries its replacement memo text.
 */
package me.obteno.data.network.model.attendance.memo

data class EditAttendanceMemoRequest(
    val memoId: String,
    val memo: String
)
