package me.obteno.io.feature.document.chatbot.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.model.ChatState
import app.graphics.palette.ColorPalette
import chatbot.action.ChatAction
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.MenuItem2
import me.obteno.io.cps.R
import me.obteno.io.feature.document.chatbot.chat.component.Bubble
import me.obteno.io.feature.document.chatbot.chat.component.ChatBotGuide
import me.obteno.io.feature.document.chatbot.chat.component.ChatBotInput
import me.obteno.io.feature.document.chatbot.chat.model.ChatStatus

/**
 * The chat with one chatbot: the bot's name with back and info, the bubbles newest at the bottom
 * (the list is kept newest first, so it is laid out reversed) under the bot's guide, and the
 * question input, which offers to stop while an answer is still coming.
 */
@Composable
internal fun ChatBotChatScreen(
    question: String,
    uiState: ChatState,
    sendIntent: (ChatAction) -> Unit,
    onBackClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        IOTopNaviBasic(
            title = (uiState as? ChatState.Success)?.chatBotName.orEmpty(),
            backBtn = MenuItem2.BackButton(icon = R.drawable.ic_navi_back, onClick = onBackClick),
            menuItems = listOf(
                MenuItem2.IconButton(icon = R.drawable.ic_info, onClick = { sendIntent(ChatAction.ClickChatBotInfo) })
            ),
        )
        if (uiState is ChatState.Success) {
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                reverseLayout = true,
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                // Keyed by position: keyed by id, the list held its place on the welcome bubble, and
                // every newer bubble (put in at index 0) stayed out of view below it.
                items(items = uiState.chats) { chat ->
                    Bubble(Modifier.padding(bottom = 20.dp), chat)
                }
                val guide = uiState.guide
                if (!guide.isNullOrBlank()) {
                    item("guide") {
                        ChatBotGuide(modifier = Modifier.padding(bottom = 24.dp), guide = guide)
                    }
                }
            }
            ChatBotInput(
                question = question,
                enabled = uiState.chats.firstOrNull()?.chatStatus.let { it != null && it != ChatStatus.COMPLETE },
                sendIntent = sendIntent,
            )
        } else {
            Column(modifier = Modifier.weight(1f).fillMaxWidth().padding(20.dp)) { }
        }
    }
}
