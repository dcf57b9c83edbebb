/*
 * Handles a tap on the map card. With a Found location and non-null trace data, it moves the map
 * to that data and passes true to setMapLoaded. Then, 1200 ms later on the main looper, it
 * attaches a camera listener that resets the loaded state on the next camera change. Any other
 * location state clears gotoJPDetail and hands the data to the callback.
 */
package me.obteno.io.architecture.staff.task.compose.card

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicReference
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.shared.journeyplan.JPMapData
import me.obteno.io.shared.workplace.TraceData

class MapSelectionHandler(
    private val locationState: StaffViewModel.LocationState,
    private val function: (JPMapData) -> Unit,
    private val data: JPMapData,
    private val ref: AtomicReference<TraceData?>,
    private val mapView: IOMapViewV2?,
    private val paneOpen: MutableState<Boolean>,
    private val mapLoaded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        if (locationState is StaffViewModel.LocationState.Found) {
            // A null reference does nothing here, even when the location was found.
            ref.get()?.also { collect ->
                // The camera listener is attached after a delay so the programmatic move does not trigger it
                if (!isPaneOpen(paneOpen)) {
                    mapView?.setMyLocation(collect)
                    setPaneOpen(paneOpen, true)
                    setMapLoaded(mapLoaded, true)
                    Handler(Looper.getMainLooper()).postDelayed(PostCameraListenerRunnable(mapView, mapLoaded), 1200L)
                } else {
                    // When the pane is already open, only the camera moves, and the pane state is
                    // left untouched.
                    mapView?.moveTo(collect.WORKPLACE_LAT, collect.WORKPLACE_LNG)
                    setMapLoaded(mapLoaded, true)
                    Handler(Looper.getMainLooper()).postDelayed(PostCameraListenerRunnableB(mapView, mapLoaded), 1200L)
                }
            }
        } else {
            data.gotoJPDetail = false
            function.invoke(data)
        }
    }
}
