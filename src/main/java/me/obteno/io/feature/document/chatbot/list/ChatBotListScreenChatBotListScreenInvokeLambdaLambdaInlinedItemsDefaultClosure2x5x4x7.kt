/*
 * Maps an index to a content type by calling contentType on items[index], whose result may be
 * null.
 */
package me.obteno.io.feature.document.chatbot.list

class ChatBotListScreenChatBotListScreenInvokeLambdaLambdaInlinedItemsDefaultClosure2x5x4x7(private val contentType: (Any) -> Any?, private val items: List<Any>) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
