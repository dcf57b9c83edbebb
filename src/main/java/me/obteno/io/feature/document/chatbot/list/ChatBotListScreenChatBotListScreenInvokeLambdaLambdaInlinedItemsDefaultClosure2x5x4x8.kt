/*
 * Draws one list row: it looks up the item at the given index, casts it to ChatBotUiState and
 * shows it in a ChatBotCard, passing sendIntent on to the card.
 */
package me.obteno.io.feature.document.chatbot.list

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.favorite.header.ChatBotCard
import chatbot.ChatBotUiState

class ChatBotListScreenChatBotListScreenInvokeLambdaLambdaInlinedItemsDefaultClosure2x5x4x8(private val items: List<Any?>, private val sendIntent: (ChatBotUiState) -> Unit) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
      // Any item that is not a ChatBotUiState, null included, makes this cast throw.
      val chatBot = items[index] as ChatBotUiState
        // with(scope) is needed because animateItem exists only in LazyItemScope; the padding
        // leaves 20dp at each side and 10dp below each card.
        ChatBotCard(with(scope) { Modifier.padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 10.dp).animateItem() }, chatBot, sendIntent)
    }
}
