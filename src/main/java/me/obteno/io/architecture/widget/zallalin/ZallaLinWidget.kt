/*
 * Labels one temporary workplace row with its number as text, plus the name and reason read from
 * the item on each access.
 */
package me.obteno.io.architecture.widget.zallalin

import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.architecture.widget.utils.Widget

class ZallaLinWidget (
    val no: Int,
    val item: TEMP_WORKPLACE
) : Widget() {
    val noLabel: String get() = no.toString()

    val workplaceNameLabel
        get() = item.TEMP_WORKPLACE_NAME

    val reasonLabel
        get() = item.TEMP_WORKPLACE_REASON

}
