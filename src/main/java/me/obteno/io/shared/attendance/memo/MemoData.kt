/*
 * Wraps a list of Memo records; its companion object declares no members.
 */
package me.obteno.io.shared.attendance.memo

data class MemoData(
    val list: List<Memo>
) {
    companion object {
    }
}
