package me.obteno.design_system.ext

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Makes the element clickable again once the debounce time has passed.
internal class ModifierExtClickableHandleClickClosure2x1x1x1(
    private val debounceTimeMills: Long,
    private val isClickable: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument goes unused. Cancelling the coroutine during the delay leaves isClickable
     * false, so the element stays unclickable.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(debounceTimeMills)
        isClickable.value = true
    }
}
