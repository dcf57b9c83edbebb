/*
 * Describes a memo's writer; userRegImg is its only nullable field, so readers must handle null.
 */
package me.obteno.io.shared.attendance.memo

data class WriterUserInfo(
    val useId: String,
    val userName: String,
    val userRegImg: String?,
    val roleType: String
)
