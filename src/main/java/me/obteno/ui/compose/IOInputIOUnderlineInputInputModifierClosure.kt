/*
 * Focus-change callback singleton that ignores every FocusState it receives.
 */
package me.obteno.ui.compose

import androidx.compose.ui.focus.FocusState

internal object IOInputIOUnderlineInputInputModifierClosure : (FocusState) -> Unit {
    override fun invoke(state: FocusState) = Unit
}
