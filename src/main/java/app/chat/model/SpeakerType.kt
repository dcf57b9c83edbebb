/*
 * Distinguishes who produced a message; only the chatbot variant carries an optional image.
 */
package app.chat.model

sealed interface SpeakerType {
    data object User : SpeakerType

    data class ChatBot(
        val chatBotImg: String?,
    ) : SpeakerType

    data object System : SpeakerType
}
