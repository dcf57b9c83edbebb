/*
 * An immutable memo record holding its text, the writer's details, the regDt string and the
 * isModify flag.
 */
package me.obteno.io.shared.attendance.memo

data class Memo(
    val memoId: String,
    val memo: String,
    val writerUserInfo: WriterUserInfo,
    val regDt: String,
    val isModify: Boolean
)
