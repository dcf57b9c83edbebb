/*
 * Models a selectable reason as a label plus a checked flag. copyWith lets callers toggle or
 * relabel a reason without knowing its subtype. SelfInputReason takes its label from a localized
 * string resource whenever an instance is constructed.
 */
package info.model

import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.cps.R

sealed class Reason(open val label: String, open val isChecked: Boolean) {
    abstract fun copyWith(label: String, isChecked: Boolean): Reason

    /**
     * Because the label is resolved in the superclass constructor call, each copy looks up the
     * localized string again.
     */
    data class SelfInputReason(override val isChecked: Boolean = false) :
        Reason(IOApp.getLocalizedContext().getString(R.string.selfInputReason), isChecked) {
        /**
         * SelfInputReason ignores the label argument and keeps its localized text; only isChecked
         * changes.
         */
        override fun copyWith(label: String, isChecked: Boolean): Reason = copy(isChecked = isChecked)
    }

    data class CommonReason(
        override val label: String,
        override val isChecked: Boolean = false
    ) : Reason(label, isChecked) {
        /**
         * Both the label and the checked flag are replaced.
         */
        override fun copyWith(label: String, isChecked: Boolean): Reason = copy(label, isChecked)
    }
}
