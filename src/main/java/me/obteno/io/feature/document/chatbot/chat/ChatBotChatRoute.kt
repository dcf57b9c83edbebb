/*
 * Connects the chat view model to the chat screen. Question input and chat state are collected
 * with lifecycle awareness, UI events go to TrackBaseViewEvent, and navigation events reach the
 * caller's callback. User actions return through handleIntent.
 */
package me.obteno.io.feature.document.chatbot.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.SharedFlow
import me.obteno.io.ui.base.TrackBaseViewEvent

@Composable
internal fun ChatBotChatRoute(
    model: ChatBotChatViewModel = hiltViewModel(),
    navigateInfo: (String) -> Unit,
    onBackClick: () -> Unit
) {
    val inputTitle by model.questionInput.collectAsStateWithLifecycle()
    val uiState by model.chatStateFlow.collectAsStateWithLifecycle()
    TrackBaseViewEvent(
        context = LocalContext.current,
        viewEvent = model.uiEvents,
        showProgress = { },
        dismissProgress = { }
    )
    TrackSideEffect(model.navigateEvents, navigateInfo)
    ChatBotChatScreen(inputTitle, uiState, model::handleIntent, onBackClick)
}

@Composable
internal fun TrackSideEffect(
    sideEffect: SharedFlow<ChatBotChatViewModel.NavigationEvent>,
    navigateInfo: (String) -> Unit
) {
    // Keyed on Unit, so collection starts once when this enters composition and isn't restarted on
    // recomposition, even if sideEffect or navigateInfo change.
    LaunchedEffect(Unit) {
        sideEffect.collect { event ->
            when (event) {
                is ChatBotChatViewModel.NavigationEvent.NavigateInfo ->
                    navigateInfo(event.chatBotId)
            }
        }
    }
}
