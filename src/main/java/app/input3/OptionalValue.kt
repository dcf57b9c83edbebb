/*
 * Carries one typed, identified input field's settings, digit and decimal bounds, and an editable
 * value.
 */
package app.input3

import app.callbacks.ActionListener
import me.obteno.io.data.G.FM_TYPE

/**
 * Same fields as EssentialValue minus useZero; only valueString may be reassigned.
 */
data class OptionalValue(
        val onStatusChangeListener: ActionListener,
        val type: FM_TYPE,
        val id: String,
        val title: String,
        val numberOnly: Boolean,
        val maxDigit: Int,
        val maxDecimal: Int,
        var valueString: String?,
)
