package me.obteno.io.feature.document.chatbot.list

// Default content type for list items: none.
object ChatBotListScreenChatBotListScreenInvokeLambdaLambdaInlinedItemsDefaultClosure2x5x4x5 : (Any?) -> Nothing? {
  /**
   * Returns null for every item, so all items share one content type.
   */
  override fun invoke(item: Any?): Nothing? = null
}
