/*
 * A suspend function object that waits 1200 milliseconds, then makes whatever map mapRemember
 * holds at that moment draggable again; the scope argument is unused.
 */
package me.obteno.io.architecture.place.request.step2.card

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import me.obteno.io.architecture.common.view.IOMapViewV2

internal class MapCardMapCardClosure3x1x1(
    private val mapRemember: MutableState<IOMapViewV2>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Re-enable map dragging after a short delay
        delay(1200)
        mapRemember.value.setDraggable(true)
    }
}
