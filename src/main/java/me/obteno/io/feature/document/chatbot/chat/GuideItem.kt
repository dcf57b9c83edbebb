/*
 * Draws the chat guide banner as one lazy-list item. Invoke passes the guide text from the held
 * Success state to ChatBotGuide with 24 dp bottom padding, wrapped in trace events when tracing is
 * active.
 */
package me.obteno.io.feature.document.chatbot.chat

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.feature.document.chatbot.chat.component.ChatBotGuide
import app.chat.model.ChatState

class GuideItem(
    val success: ChatState.Success,
) : (LazyItemScope, Composer, Int) -> Unit {
    override operator fun invoke(
        item: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Masking with 0x11 and expecting 0x10 means bit 0x10 is set and bit 0x1 is clear. Only
        // then, and only if the composer is skipping, is the previous output kept and the method
        // returns early.
        if (changed and 0x11 == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1099230579,
                changed,
                -1,
                "me.obteno.io.feature.document.chatbot.chat.Bubbles.<anonymous>.<anonymous>.<anonymous> (ChatBotChatScreen.kt:157)"
            )
        }
        ChatBotGuide(
            modifier = Modifier
                .padding(bottom = 24.dp),
            guide = success.guide,
            composer = composer,
            changed = 6,
            defaults = 0
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

}
