package me.obteno.io.feature.document.chatbot.chat;

/**
 * The view model name as a string, kept equal to the real class name.
 */
public abstract class ChatBotChatViewModelKey {
  /**
   * Fully qualified class name of {@link ChatBotChatViewModel}.
   */
  public static String viewModelClassName = "me.obteno.io.feature.document.chatbot.chat.ChatBotChatViewModel";
}
