/*
 * Holds an optional count for a check-in title, formats it only when present, and forwards count
 * clicks to an optional handler.
 */
package me.obteno.io.architecture.widget.zallalin

import text.AttendanceFormatter
import me.obteno.io.architecture.widget.utils.Widget

class CheckInTitleWidget (
    val count: Int? = null
) : Widget() {
    val countLabel: String? get() = count?.let { AttendanceFormatter.formatInt(it) }

    var onClickCount: ((Unit) -> Unit)? = null
    fun onClickCount() {
        onClickCount?.invoke(Unit)
    }
}
