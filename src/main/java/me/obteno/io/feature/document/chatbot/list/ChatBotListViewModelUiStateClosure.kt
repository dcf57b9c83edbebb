/*
 * Wraps the view model's reduce function as a suspend two-argument function that takes an action
 * and the current state and returns the next state.
 */
package me.obteno.io.feature.document.chatbot.list

import chatbot.list.action.ChatBotListAction
import chatbot.ChatBotListState

// Adapts the non-suspending reduceState to the suspending combine transform.
internal class ChatBotListViewModelUiStateClosure(
    private val viewModel: ChatBotListViewModel,
) : suspend (ChatBotListAction, ChatBotListState) -> ChatBotListState {
    /**
     * Returns exactly what reduce returns and adds no suspension of its own.
     */
    override suspend operator fun invoke(action: ChatBotListAction, state: ChatBotListState): ChatBotListState {
        return viewModel.reduce(action, state)
    }
}
