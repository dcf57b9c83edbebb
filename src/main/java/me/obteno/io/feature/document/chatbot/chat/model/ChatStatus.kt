/*
 * Chat message states; the bubble shows a progress indicator for LOADING.
 */
package me.obteno.io.feature.document.chatbot.chat.model

import androidx.compose.runtime.Stable

@Stable
enum class ChatStatus {
    PROCESSING, COMPLETE, LOADING
}
