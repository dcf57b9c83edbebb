package state

/**
 * The chatbot info screen: nothing before the info has loaded, then the bot's name, image, guide,
 * its first knowledge file and the end of its usage period.
 */
sealed interface ChatBotInfoState {
    data object Initital : ChatBotInfoState

    data class Loaded(
        val name: String,
        val imagePath: String?,
        val guide: String?,
        val fileName: String,
        val fileType: String,
        val fileSize: String,
        val createdAt: String?,
    ) : ChatBotInfoState
}
