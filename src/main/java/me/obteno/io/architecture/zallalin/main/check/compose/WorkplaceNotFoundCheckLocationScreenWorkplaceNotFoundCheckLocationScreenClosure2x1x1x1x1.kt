package me.obteno.io.architecture.zallalin.main.check.compose

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

// Pans the map camera by the drag amount of each drag event
internal class WorkplaceNotFoundCheckLocationScreenWorkplaceNotFoundCheckLocationScreenClosure2x1x1x1x1(
    private val mapRemember: MutableState<RegionMapper>
) : suspend (PointerInputScope) -> Unit {

    /**
     * Suspends for the pointer input's lifetime; each drag event moves the camera by its own
     * delta, not the total since drag start.
     */
    override suspend fun invoke(pointerInputScope: PointerInputScope) {
        pointerInputScope.detectDragGestures { change, dragAmount ->
            change.consume()
            getMapState(mapRemember).moveCamera(dragAmount.x, dragAmount.y)
        }
    }
}
