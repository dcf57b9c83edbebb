/*
 * Callback object that clears input by passing an empty string to onInputChange.
 */
package me.obteno.ui.compose

internal class IOInputIOUnderlineInputClosure4x1x1x2x1(private val onInputChange: (String) -> Unit) : () -> Unit {
    override fun invoke() = onInputChange("")
}
