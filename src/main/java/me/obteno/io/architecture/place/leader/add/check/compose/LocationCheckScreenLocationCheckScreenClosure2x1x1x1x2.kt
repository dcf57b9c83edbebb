/*
 * Builds a lazy-list item that shows the map card, sliding it in from the right with a fade
 * whenever uiState.mapUiState is present. The card's callbacks are wired to the caller's handlers.
 * Whether the map dialog is open lives in the shared mapVisible state, read through isMapVisible
 * and written through setMapVisible. Opening the card sets it true, and capturing a location sets
 * it false before the coordinates are forwarded to onPinMoved. Input scrolling launches a closure
 * built from listState and scrollOffset in the given coroutine scope.
 */
package me.obteno.io.architecture.place.leader.add.check.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.geo.LocationCheckUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.place.leader.add.check.compose.card.LocationMapCard

/**
 * The returned lambda captures every parameter, so it keeps reading the uiState it was created
 * with until the caller builds a new item.
 */
fun LocationCheckScreenLocationCheckScreenClosure2x1x1x1x2(
    uiState: LocationCheckUiState,
    onLatitudeChange: (Double) -> Unit,
    onLongitudeChange: (Double) -> Unit,
    onPinMoved: (lat: Double, lng: Double) -> Unit,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    scrollOffset: Float,
    mapVisible: MutableState<Boolean>
): @Composable LazyItemScope.() -> Unit = {
    AnimatedVisibility(
        modifier = Modifier.padding(bottom = 100.dp),
        visible = uiState.mapUiState != null,
        enter = slideInHorizontally { it } + fadeIn(),
        exit = slideOutHorizontally { it } + fadeOut()
    ) {
        // AnimatedVisibility still composes its content while the exit animation runs, so this
        // check keeps the card from being built once mapUiState has become null.
        if (uiState.mapUiState != null)
        // Capturing a location hides the dialog first and then reports the latitude and longitude
        // to onPinMoved.
        LocationMapCard(
            isDialogVisible = isMapVisible(mapVisible),
                mapUiState = uiState.mapUiState,
                attendanceAuthModeUiState = uiState.attendanceAuthModeUiState,
            onLatitudeChange = onLatitudeChange,
            onLongitudeChange = onLongitudeChange,
                onOpenDialog = { setMapVisible(mapVisible, true) },
                onMapCaptureLocation = { lat, lng ->
                    setMapVisible(mapVisible, false)
                    onPinMoved(lat, lng)
                },
                onInputScrollHelper = {
                    coroutineScope.launch(
                        block = LocationCheckScreenLocationCheckScreenClosure2x1x1x1x2x3x1x3x1x1(listState, scrollOffset)
                    )
                }
        )
    }
}
