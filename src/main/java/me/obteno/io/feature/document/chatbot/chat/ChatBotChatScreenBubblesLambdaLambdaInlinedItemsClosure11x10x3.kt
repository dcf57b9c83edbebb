/*
 * Renders the message at a given lazy-list index as a Bubble with 20 dp bottom padding. Each
 * invoke folds scope and index change flags into a dirty mask and skips the body when nothing
 * changed and the composer allows it. Trace events bracket the drawing only while a trace is
 * recording.
 */
package me.obteno.io.feature.document.chatbot.chat

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.feature.document.chatbot.chat.component.Bubble
import app.chat.model.ChatMessage

class ChatBotChatScreenBubblesLambdaLambdaInlinedItemsClosure11x10x3(private val items: List<ChatMessage>) :
        (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Zero in bits 0x6 means the caller gave no scope flag, so it is computed here: 0x4 if
        // changed, 0x2 if unchanged. The 0x30 check below does the same for index.
        if (changed and 0x6 == 0) {
            dirty = dirty or if (composer.changed(scope)) 0x4 else 0x2
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
        }
        // Skipping needs 0x2 and 0x10 set, 0x80 set in changed, and 0x1 clear. For example,
        // changed = 0 with both unchanged gives 0x12, which fails this test.
        if (dirty and 0x93 == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                        -632812321,
                        dirty,
                        -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                )
            }
            // Throws if index lies outside items.
            val item = items.get(index)
            composer.startReplaceableGroup(18879929)
            Bubble(Modifier.padding(bottom = 20.dp), item, composer, 0x6, 0x0)
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
