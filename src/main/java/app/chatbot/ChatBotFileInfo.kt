/*
 * A saved chatbot file: path, name, size, optional type and order.
 */
package app.chatbot

data class ChatBotFileInfo(
    val savePath: String,
    val fileName: String,
    val fileType: String?,
    val fileSize: Int,
    val orderNum: Int?
)
