/*
 * A text layout callback that ignores its result and does nothing.
 */
package me.obteno.ui.compose

import androidx.compose.ui.text.TextLayoutResult

internal object IOTextIOTextClosure : (TextLayoutResult) -> Unit {
    override fun invoke(it: TextLayoutResult) {

    }
}
