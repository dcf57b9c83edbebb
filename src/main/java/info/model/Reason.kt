package info.model

import app.resources2.StringIds
import me.obteno.io.IOApp
import me.obteno.io.cps.R

/**
 * The concrete subclasses are data classes, so copyWith hands back a changed copy and leaves the
 * original as it is.
 */
sealed class Reason(open val reason: String, open val isChecked: Boolean) {
    abstract fun copyWith(reason: String, isChecked: Boolean): Reason

    data class SelfInput(override val isChecked: Boolean = false) :
        Reason(IOApp.getLocalizedContext().getString(R.string.selfInputReason), isChecked) {
        /**
         * SelfInput ignores the reason argument and keeps its localized text; only isChecked
         * changes.
         */
        override fun copyWith(reason: String, isChecked: Boolean): Reason = copy(isChecked = isChecked)
    }

    data class CommonReason(
        override val reason: String,
        override val isChecked: Boolean = false
    ) : Reason(reason, isChecked) {
        override fun copyWith(reason: String, isChecked: Boolean): Reason = copy(reason, isChecked)
    }
}
