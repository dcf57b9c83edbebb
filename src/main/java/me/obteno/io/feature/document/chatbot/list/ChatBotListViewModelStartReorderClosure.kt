/*
 * A suspend block taking a CoroutineScope that starts favorite reordering. It turns the favorite
 * chatbots of a Success state into reorder items and emits a ReorderFavorite effect through the
 * view model.
 */
package me.obteno.io.feature.document.chatbot.list

import chatbot.ChatBotListState
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.ui.reorder.model.ReorderItem

internal class ChatBotListViewModelStartReorderClosure(
    private val currentState: ChatBotListState,
    private val model: ChatBotListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any state other than Success, such as Empty, emits nothing.
        if (currentState is ChatBotListState.Success) {
            val favoriteChatBots = currentState.favoriteChatBots.map {
                ReorderItem(
                    id = it.chatBotId,
                    name = it.name,
                    hasToggle = false,
                )
            }
            // The items come from the state captured at construction, not from the latest state,
            // so favorites that change afterwards are not reflected.
            model.mutableEffects.emit(
                ChatBotListViewModel.Effect.ReorderFavorite(
                    items = favoriteChatBots,
                )
            )
        }
    }
}
