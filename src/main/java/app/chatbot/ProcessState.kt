/*
 * A process step: Processing carries its string data, Finish marks completion.
 */
package app.chatbot

sealed interface ProcessState {
    data class Processing(val data: String) : ProcessState
    data object Finish : ProcessState
}
