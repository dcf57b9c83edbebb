package me.obteno.design_system.ext

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Makes the element clickable again once the debounce time has passed.
internal class ModifierExtBounceClickableHandleClickClosure1x1x1x1(
    private val debounceTimeMills: Long,
    private val isClickable: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; only the delay matters. Until this resumes, isClickable stays
     * false, so clicks in between are ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(debounceTimeMills)
        isClickable.value = true
    }
}
