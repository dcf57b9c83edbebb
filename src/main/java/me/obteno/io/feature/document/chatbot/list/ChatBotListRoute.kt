/*
 * Connects the chatbot list screen to its view model. It collects the search query and UI state in
 * a lifecycle-aware way and passes user intents back through sendIntent. One-shot effects become
 * either a chat navigation or the launch of a reorder activity, whose result returns to the model
 * as a ReorderChatBots action.
 */
package me.obteno.io.feature.document.chatbot.list

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.Flow
import chatbot.list.action.ChatBotListAction
import me.obteno.io.ui.base.TrackBaseViewEvent
import me.obteno.io.ui.base.findActivity
import app.reorder.ReorderInput
import app.reorder.ReorderResultContract
import app.resources2.StringIds
import me.obteno.io.cps.R

@Composable
fun ChatBotListRoute(
    model: ChatBotListViewModel = hiltViewModel(),
    navigateChat: (chatBotId: String) -> Unit,
) {
    // Search
    val searchQuery by model.searchQueryState.collectAsStateWithLifecycle()

    // State
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // Dependencies
    val context = LocalContext.current
    // The activity is used only for the back action, which finishes it.
    val activity = context.findActivity()

    val reorderLauncher =
        rememberLauncherForActivityResult(ReorderResultContract()) {
            // A null result is ignored, so the model gets an action only when the reorder activity
            // returns items.
            if (it != null) model.sendIntent(ChatBotListAction.ReorderChatBots(it))
        }

    // Events
    TrackBaseViewEvent(
        context = context,
        viewEvent = model.uiEvents,
        showProgress = { },
        dismissProgress = { }
    )

    // Effects
    TrackSideEffect(model.effects, context, navigateChat, reorderLauncher::launch)

    // UI
    ChatBotListScreen(
        uiState = uiState,
        query = searchQuery,
        sendIntent = model::sendIntent,
        onBackClick = activity::finish,
    )
}

@Composable
fun TrackSideEffect(
    sideEffect: Flow<ChatBotListViewModel.Effect>,
    context: Context,
    navigateChat: (String) -> Unit,
    launchReorder: (input: ReorderInput) -> Unit,
) {
    // Keyed on Unit, collection starts once when this enters composition and stops when it leaves,
    // so recompositions never restart it. Later changes to the passed lambdas or context are not
    // picked up.
    LaunchedEffect(Unit) {
        sideEffect.collect {
            when (it) {
                is ChatBotListViewModel.Effect.ReorderFavorite -> launchReorder(
                    ReorderInput(
                        reorderItems = it.items,
                        title = context.getString(R.string.reorderTitle)
                    )
                )

                is ChatBotListViewModel.Effect.NavigateChat -> navigateChat(it.chatBotId)
            }
        }
    }
}
