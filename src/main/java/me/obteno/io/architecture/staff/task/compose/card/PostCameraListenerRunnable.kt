/*
 * A delayed runnable that installs a ClearCameraListenerLambda on the map view, bound to the same
 * loaded state; a null view makes it do nothing.
 */
package me.obteno.io.architecture.staff.task.compose.card

import androidx.compose.runtime.MutableState
import me.obteno.io.architecture.common.view.IOMapViewV2

class PostCameraListenerRunnable(private val mapView: IOMapViewV2?, private val state: MutableState<Boolean>) : Runnable {
    override fun run() {
        mapView?.apply {
            setOnCameraChangeListener(ClearCameraListenerLambda(this, state))
        }
    }
}
