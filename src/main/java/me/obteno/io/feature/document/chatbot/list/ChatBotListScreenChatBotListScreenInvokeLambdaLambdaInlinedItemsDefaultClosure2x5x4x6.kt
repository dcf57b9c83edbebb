/*
 * Maps an index to a key by calling key on items[index]; an out-of-range index throws.
 */
package me.obteno.io.feature.document.chatbot.list

class ChatBotListScreenChatBotListScreenInvokeLambdaLambdaInlinedItemsDefaultClosure2x5x4x6(private val key: (Any) -> (Any), private val items: List<Any>) : (Int) -> Any {
  override fun invoke(index: Int): Any = key(items[index])
}
