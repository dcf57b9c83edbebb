package app.template

import app.callbacks.ResultListener
import me.obteno.io.IOApp
import me.obteno.io.cps.R

/**
 * A picker row of the template and schedule editors (`TemplateViewHolder`): a title, the chosen
 * [value] shown under it and, in [tag], what is saved (a code id, a break time, a workplace). The
 * [type] tells the owner which picker to open: 0 group, 1 break time, 2 day-off type, 3 leave type,
 * 6 workplace. Break and workplace rows carry a "none" check box ([typeLabel]); [isChecked] is its
 * state.
 */
class TemplateEditSelect(
    val listener: ResultListener,
    val type: Int,
    val title: CharSequence?,
    var value: CharSequence? = null,
    var isChecked: Boolean = false
) {
    var tag: Any? = null

    /** The check box's label: "No break time" for break rows, "No workplace" for workplace rows. */
    val typeLabel: String?
        get() = when (type) {
            1 -> IOApp.getAppContext().getString(R.string.noBreakTime)
            6 -> IOApp.getAppContext().getString(R.string.noWorkplace)
            else -> null
        }
}
