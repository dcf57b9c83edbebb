/*
 * A camera-change callback that, on its first camera event, passes false to setMapLoaded and then
 * detaches itself from the map.
 */
package me.obteno.io.architecture.staff.task.compose.card

import androidx.compose.runtime.MutableState
import me.obteno.io.architecture.common.view.IOMapViewV2

class ClearCameraListenerLambda(private val mapView: IOMapViewV2, private val state: MutableState<Boolean>) : Function1<Int, Unit> {
    override fun invoke(event: Int) {
        setMapLoaded(state, false)
        mapView.setOnCameraChangeListener(null)
    }
}
