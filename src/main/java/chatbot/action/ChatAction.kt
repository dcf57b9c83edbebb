/*
 * Defines a closed set of chat actions, two of which carry the question text.
 */
package chatbot.action

sealed interface ChatAction {

    data object ClickChatBotInfo : ChatAction

    data class WriteQuestion(val question: String) : ChatAction

    data class AskQuestion(val question: String) : ChatAction

    data object InterruptResponse : ChatAction

}
