/*
 * Carries one count field's fixed settings together with its editable value.
 */
package app.input3

import app.callbacks.ActionListener

/**
 * Only valueString is var, so it alone can change after construction, and it may be null.
 */
data class CountValue(
        val onStatusChangeListener: ActionListener,
        val title: String,
        val useZero: Boolean,
        val maxDigit: Int,
        val maxLimit: Int,
        var valueString: String?,
)
