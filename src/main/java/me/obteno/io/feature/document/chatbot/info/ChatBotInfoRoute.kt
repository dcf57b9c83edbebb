/*
 * Connects the chat bot info screen to its view model: state is collected with lifecycle awareness
 * and rendered with the model's action handler, while one-time events from model.events are routed
 * to the close and PDF viewer callbacks through SideEffectCollector.
 */
package me.obteno.io.feature.document.chatbot.info

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.SharedFlow
import me.obteno.io.ui.base.TrackBaseViewEvent

@Composable
fun ChatBotInfoRoute(
    model: ChatBotInfoViewModel = hiltViewModel(),
    close: () -> Unit,
    navigatePDFViewer: (Context, String, String) -> Unit
) {
    val context = LocalContext.current
    val uiState by model.uiState.collectAsStateWithLifecycle()

    TrackSideEffect(model.events, LocalContext.current, close, navigatePDFViewer)

    TrackBaseViewEvent(
        context,
        model.uiEvents,
        {},
        {}
    )

    ChatBotInfoScreenContent(uiState, model::onAction)
}

@Composable
fun TrackSideEffect(
    sideEffect: SharedFlow<ChatBotInfoViewModel.Action>,
    context: Context,
    close: () -> Unit,
    navigatePDFViewer: (Context, String, String) -> Unit
) {
    // Keyed on Unit, collection starts once on entering composition, keeps the callbacks and
    // context captured then, and is cancelled when the composable leaves.
    LaunchedEffect(key1 = Unit) {
        val effectCollector = SideEffectCollector(close, navigatePDFViewer, context)
        sideEffect.collect(effectCollector)
    }
}
