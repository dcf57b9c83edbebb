/*
 * Hosts the country and currency edit screen on a full-size background. It renders the view
 * model's state and passes every screen event back to the model. It also turns the model's side
 * effects into navigation. Collecting `uiState` here with lifecycle awareness is what starts the
 * model's lazily shared state flow.
 */
package me.obteno.io.feature.setting.client_setting.client_info.client_country_currency

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.Flow
import me.obteno.io.feature.setting.client_setting.client_info.client_country_currency.state.EditCountryCurrencySideEffect
import me.obteno.io.ui.util.collectInLaunchedEffect
import app.graphics.palette.ColorPalette

@Composable
fun EditCountryCurrencyRoute(
    navigateBack: () -> Unit,
    model: EditCountryCurrencyViewModel = hiltViewModel(),
) {
    // This is the first subscriber, so it starts the `stateIn` sharing and causes the model's
    // `onStart` to send the `Init` event.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorPalette.background),
        contentAlignment = Alignment.Center
    ) {
        EditCountryCurrencyScreen(
            state = uiState,
            onEvent = {
                model.sendEvent(it)
            }
        )
    }

    // The handler sits beside the `Box`, not inside it, so it sees effects whatever the screen
    // content shows.
    EditCountryCurrencySideEffectsHandler(model.sideEffects, navigateBack)


}

@Composable
fun EditCountryCurrencySideEffectsHandler(
    sideEffects: Flow<EditCountryCurrencySideEffect>,
    navigateBack: () -> Unit,
) {

    sideEffects.collectInLaunchedEffect {
        when (it) {
            // `NavigateBack` is the only effect mapped, and it calls the back action the caller
            // passed in.
            EditCountryCurrencySideEffect.NavigateBack -> navigateBack()
        }
    }

}
