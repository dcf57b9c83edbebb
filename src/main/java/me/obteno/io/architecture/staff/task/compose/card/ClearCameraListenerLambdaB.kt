/*
 * The camera callback installed by PostCameraListenerRunnableB: its first camera event passes
 * false to setMapLoaded, and then it removes itself.
 */
package me.obteno.io.architecture.staff.task.compose.card

import androidx.compose.runtime.MutableState
import me.obteno.io.architecture.common.view.IOMapViewV2

class ClearCameraListenerLambdaB(private val mapView: IOMapViewV2, private val state: MutableState<Boolean>) : Function1<Int, Unit> {
    override fun invoke(event: Int) {
        setMapLoaded(state, false)
        mapView.setOnCameraChangeListener(null)
    }
}
