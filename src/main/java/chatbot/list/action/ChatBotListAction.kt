/*
 * Lists the user actions a chatbot list screen can send, as a sealed set of cases that a handler
 * can match exhaustively.
 */
package chatbot.list.action

import chatbot.ChatBotUiState
import me.obteno.io.ui.reorder.model.ReorderItem

sealed interface ChatBotListAction {
    data object Loaded : ChatBotListAction
    data class ChangeQuery(val newQuery: String) : ChatBotListAction
    data class ClickChatBot(val chatBotId: String) : ChatBotListAction
    /**
     * Unlike ClickChatBot, which carries only an id, this carries the whole ChatBotUiState.
     */
    data class ClickFavorite(val chatBot: ChatBotUiState) : ChatBotListAction
    data object ClickReorder : ChatBotListAction
    data class ReorderChatBots(val reorderResult: List<ReorderItem>) : ChatBotListAction
}
