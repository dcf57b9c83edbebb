package app.template

import app.callbacks.ResultListener
import org.joda.time.DateTime

/**
 * A time range row (`ActionViewHolder`): [type] 4 is the work time, 5 the study time, whose "none"
 * check box is [isChecked]. Tapping the start or the end hands the row to the listener through
 * [enable] / [disable], so the picker opens on the start ([isEnabled]) or on the end.
 */
class TemplateEditTime(
    val listener: ResultListener,
    val type: Int,
    val title: CharSequence?,
    var start: DateTime? = null,
    var end: DateTime? = null,
    var isChecked: Boolean = false
) {
    /** True when the picker should open on the start time, false on the end time. */
    var isEnabled: Boolean = true

    fun enable(): TemplateEditTime {
        isEnabled = true
        return this
    }

    fun disable(): TemplateEditTime {
        isEnabled = false
        return this
    }
}
