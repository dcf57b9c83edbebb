/*
 * Lists three input states; @Stable marks the type stable for Compose.
 */
package me.obteno.io.feature.document.chatbot.chat.component

import androidx.compose.runtime.Stable

@Stable
enum class InputStatus {
    TYPING,
    EMPTY,
    PROCESSING
}
