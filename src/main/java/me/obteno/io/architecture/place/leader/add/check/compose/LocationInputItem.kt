/*
 * Builds a lazy-list item that renders the location input card from uiState.locationInputUiState
 * and passes the five callbacks through unchanged.
 */
package me.obteno.io.architecture.place.leader.add.check.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.geo.LocationCheckUiState
import me.obteno.io.architecture.place.leader.add.check.compose.card.LocationInputCard

/**
 * The lambda keeps no state of its own; text, focus, key actions, search and map toggling are all
 * handled by the caller.
 */
fun LocationInputItem(
    uiState: LocationCheckUiState,
    onInputChange: (String) -> Unit,    // String 매개변수
    onInputAction: (KeyAction, String) -> Unit,
    onSearchClick: () -> Unit,
    onFocusChange: (Boolean) -> Unit,   // Boolean 매개변수
    onMapToggle: (Boolean) -> Unit
): @Composable LazyItemScope.() -> Unit = {
    LocationInputCard(
        locationInputUiState = uiState.locationInputUiState,
        onInputChange = onInputChange,
        onFocusChange = onFocusChange,
        onInputAction = onInputAction,
        onMapToggle = onMapToggle,
        onSearchClick = onSearchClick,
    )
}
