/*
 * Compose pointer-input block as a suspend function object that turns drag gestures into map
 * camera moves on the map held in a MutableState.
 */
package me.obteno.io.architecture.zallalin.main.check.compose

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import me.obteno.io.architecture.common.view.IOMapViewV2

// Pans the map camera by the drag amount of each drag event
internal class WorkplaceNotFoundCheckLocationScreenWorkplaceNotFoundCheckLocationScreenClosure2x1x1x1x1(
    private val mapRemember: MutableState<IOMapViewV2>
) : suspend (PointerInputScope) -> Unit {

    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        // Suspends and handles drags for as long as the pointer input coroutine runs.
        pointerInputScope.detectDragGestures { change, dragAmount ->
            change.consume()
            // The state is read on every event, so a map swapped into mapRemember is used from
            // then on.
            mapRemember.value.moveCameraBy(dragAmount.x, dragAmount.y)
        }
    }
}
