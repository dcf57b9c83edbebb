package me.obteno.io.feature.document.chatbot.info;

/**
 * The string has to match ChatBotInfoViewModel's full class name or the binding lookup fails.
 */
public abstract class ChatBotInfoViewModelBinding {
  /**
   * Fully qualified class name of {@link ChatBotInfoViewModel}.
   */
  public static String viewModelClassName = "me.obteno.io.feature.document.chatbot.info.ChatBotInfoViewModel";
}
