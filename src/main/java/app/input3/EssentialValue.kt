/*
 * Carries one typed, identified input field's fixed settings together with its editable, nullable
 * value.
 */
package app.input3

import app.callbacks.ActionListener
import me.obteno.io.data.G.FM_TYPE

/**
 * Unlike OptionalValue it has useZero; valueString alone is var.
 */
data class EssentialValue(
        val onStatusChangeListener: ActionListener,
        val type: FM_TYPE,
        val id: String,
        val title: String,
        val numberOnly: Boolean,
        val useZero: Boolean,
        val maxDigit: Int,
        val maxDecimal: Int,
        var valueString: String?,
)
