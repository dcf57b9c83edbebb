/*
 * A suspending block that scrolls the given list back to its first item and ignores the scope it
 * is given.
 */
package me.obteno.io.ui.select.user

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class SelectUserContentSelectUserContentClosure2x1x1(
    private val scrollState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scrollState.scrollToItem(0)
    }
}
