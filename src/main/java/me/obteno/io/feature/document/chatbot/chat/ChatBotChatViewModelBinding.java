package me.obteno.io.feature.document.chatbot.chat;

/**
 * The string has to match ChatBotChatViewModel's full class name or the binding lookup fails.
 */
public abstract class ChatBotChatViewModelBinding {
  /**
   * Fully qualified class name of {@link ChatBotChatViewModel}.
   */
  public static String viewModelClassName = "me.obteno.io.feature.document.chatbot.chat.ChatBotChatViewModel";
}
