/*
 * Dispatches each MapCardEvent collected from a flow to the matching constructor callback, or
 * shows a toast for ShowToast. The callbacks run synchronously inside emit, so the next event is
 * not handled until the current one returns.
 */
package me.obteno.io.architecture.place.request.step2.card

import android.content.Context
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.ui.util.IOToast

internal class TrackSideEffectCollector(
    val onPinMyLocation: (TraceData) -> Unit,
    val context: Context,
    val onInitMyLocation: (TraceData) -> Unit,
    val onWorkplaceUpdated: () -> Unit,
    val onWorkplaceUnchanged: () -> Unit
) : FlowCollector<MapCardViewModel.MapCardEvent> {

    override suspend fun emit(value: MapCardViewModel.MapCardEvent) {
        handleEvent(value)
    }

    private suspend fun handleEvent(event: MapCardViewModel.MapCardEvent) {
        when (event) {
            is MapCardViewModel.MapCardEvent.PinMyLocation -> onPinMyLocation(event.traceData)
            is MapCardViewModel.MapCardEvent.ShowToast -> IOToast.makeFromResource(
                context, event.msg).show()
            is MapCardViewModel.MapCardEvent.InitMyLocation -> onInitMyLocation(event.traceData)
            MapCardViewModel.MapCardEvent.WorkplaceUpdated -> onWorkplaceUpdated()
            MapCardViewModel.MapCardEvent.WorkplaceUnchanged -> onWorkplaceUnchanged()
        }
    }
}
