package app.template

import app.callbacks.ActionListener

/**
 * The name row of the template editor (`EditItemHolder`). While [isChecked] is on, the name follows
 * the work time range; each typed edit is written to [value] and the owner re-validates through
 * [statusChangeListener].
 */
class TemplateEditTitle(
    val statusChangeListener: ActionListener,
    var value: String? = null
) {
    var isChecked: Boolean = false

    /** Set while the edited schedule type is WORK, the only type whose name can follow the time. */
    var isWork: Boolean = false
}
