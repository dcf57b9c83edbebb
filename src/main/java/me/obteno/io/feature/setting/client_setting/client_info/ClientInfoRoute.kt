/*
 * Wires the client info settings screen to its view model. The route collects the view model's UI
 * state, renders it in a full-size centered box, and sends user events back through sendEvent.
 * One-shot effects from the view model's sideEffects flow take a separate path into the handler.
 * The handler turns each effect into a reload, an activity finish, a toast or one of the
 * navigation callbacks the caller supplies. On first composition a Load action is sent, so loading
 * starts through the event path rather than a direct call.
 */
package me.obteno.io.feature.setting.client_setting.client_info

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.graphics.palette.ColorPalette
import clientsetting.ClientSettingAction
import clientsetting.ClientSettingEffect
import kotlinx.coroutines.flow.Flow
import me.obteno.io.ui.util.IOToast
import me.obteno.io.ui.util.collectInLaunchedEffect

@Composable
fun ClientInfoRoute(
    viewModel: ClientInfoViewModel = hiltViewModel(),
    navigateClientName: (clientName: String) -> Unit,
    navigateClientMapType: (clientMapType: String) -> Unit,
    navigateClientStartDayOfTheWeek: (clientStartDayOfTheWeek: String) -> Unit,
    navigateClientTimeZone: (clientLatitude: String, clientLongitude: String) -> Unit,
    navigateCountryCurrency: (clientName: String, clientCurrency: String) -> Unit,
    finishActivity: () -> Unit,
) {
    // State collection follows the lifecycle, so updates stop while the screen is not at least
    // started and resume afterwards.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The context is read during composition so the toast lambda, which runs later from the effect
    // handler, has one to use.
    val context: Context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background),
        contentAlignment = Alignment.Center
    ) {
        ClientInfoScreen(
            state = uiState,
            onEvent = viewModel::sendEvent,
        )
    }
    ClientInfoSideEffectsHandler(
        sideEffects = viewModel.sideEffects,
        finishActivity = finishActivity,
        loadData = { viewModel.loadData() },
        showToast = { messageId ->
            IOToast.makeFromResource(context, messageId).show()
        },
        navigateClientName = navigateClientName,
        navigateClientMapType = navigateClientMapType,
        navigateClientStartDayOfTheWeek = navigateClientStartDayOfTheWeek,
        navigateClientTimeZone = navigateClientTimeZone,
        navigateCountryCurrency = navigateCountryCurrency,
    )
    // With Unit as the key, Load is sent once when the route enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.sendEvent(ClientSettingAction.Load)
    }
}

// Dispatches one-shot side effects to reloading, closing, toasts and navigation.
@Composable
fun ClientInfoSideEffectsHandler(
    sideEffects: Flow<ClientSettingEffect>,
    finishActivity: () -> Unit,
    loadData: () -> Unit,
    showToast: (messageId: Int) -> Unit,
    navigateClientName: (clientName: String) -> Unit,
    navigateClientMapType: (clientMapType: String) -> Unit,
    navigateClientStartDayOfTheWeek: (clientStartDayOfTheWeek: String) -> Unit,
    navigateClientTimeZone: (clientLatitude: String, clientLongitude: String) -> Unit,
    navigateCountryCurrency: (clientName: String, clientCurrency: String) -> Unit,
) {
    sideEffects.collectInLaunchedEffect { effect ->
        when (effect) {
            // LoadData and Refresh both call loadData, so the two effects behave the same here.
            ClientSettingEffect.LoadData -> loadData()
            ClientSettingEffect.Finish -> finishActivity()
            ClientSettingEffect.Refresh -> loadData()
            is ClientSettingEffect.ShowToastMessage -> {
                showToast(effect.messageId)
            }

            is ClientSettingEffect.NavigateToTitleSetting -> {
                navigateClientName(effect.title)
            }

            is ClientSettingEffect.NavigateToMapTypeSetting -> {
                navigateClientMapType(effect.mapType)
            }

            is ClientSettingEffect.NavigateToScheduleWeekStartDay -> {
                navigateClientStartDayOfTheWeek(effect.scheduleWeekStartDayType)
            }

            is ClientSettingEffect.NavigateToTimeZoneSetting -> {
                // The effect's countryCode and timeZone are passed in that order as the callback's
                // two arguments.
                navigateClientTimeZone(effect.countryCode, effect.timeZone)
            }

            is ClientSettingEffect.NavigateToCurrencySetting -> {
                // Country name goes first and currency second, matching the callback's parameter
                // order.
                navigateCountryCurrency(effect.countryName, effect.currency)
            }
        }
    }
}
