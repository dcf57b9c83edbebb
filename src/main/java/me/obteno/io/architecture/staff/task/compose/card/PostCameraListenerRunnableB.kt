/*
 * This runnable is posted for the open-pane path: when the map view exists, it installs a
 * ClearCameraListenerLambdaB that shares this loaded state.
 */
package me.obteno.io.architecture.staff.task.compose.card

import androidx.compose.runtime.MutableState
import me.obteno.io.architecture.common.view.IOMapViewV2

class PostCameraListenerRunnableB(private val mapView: IOMapViewV2?, private val state: MutableState<Boolean>) : Runnable {
    override fun run() {
        mapView?.apply {
            setOnCameraChangeListener(ClearCameraListenerLambdaB(this, state))
        }
    }
}
