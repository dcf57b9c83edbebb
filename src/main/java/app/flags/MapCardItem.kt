/*
 * Draws the map card as a lazy-list item, reading the workplace latitude, longitude and radius
 * from the step-2 state and wiring its drag callbacks to three MutableState flags held by the
 * caller. A drag start sets dragging to true. A drag end records the self-input choice, shows the
 * location dialog, clears dragging and then forwards the new coordinates to onMapChanged.
 */
package app.flags

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.place.request.step2.card.MapCard
import workplace.step2.Step2UiState

class MapCardItem(private val step2State: Step2UiState,
                  private val onMapChanged: (Double, Double) -> Unit,
                  private val dragging: MutableState<Boolean>,
                  private val selfInputMode: MutableState<Boolean>,
                  private val locationDialogShown: MutableState<Boolean>) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val modifier = Modifier.padding(bottom = 100.dp)
        val lat = step2State.workplace.lat
        val lng = step2State.workplace.lng
        val radius = step2State.workplace.radius
        val isDragging = dragging.value
        val onDragCancel: () -> Unit = remember {
            { dragging.value = true }
        }
        // Keyed on onMapChanged so a new callback rebuilds this lambda; the three flags are fixed
        // per instance and need no key.
        val onLocationChanged: (Boolean, Double, Double) -> Unit = remember(onMapChanged) {
            { selfInput, newLat, newLng ->
                selfInputMode.value = selfInput
                locationDialogShown.value = true
                dragging.value = false
                onMapChanged(newLat, newLng)
            }
        }
        MapCard(
            modifier = modifier,
            lat = lat,
            lng = lng,
            radius = radius,
            isDragging = isDragging,
            onDragStart = onDragCancel,
            onDragEnd = onLocationChanged
        )
    }

}
