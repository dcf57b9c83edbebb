package me.obteno.io.feature.document.chatbot.info;

/**
 * The view model name as a string, kept equal to the real class name.
 */
public abstract class ChatBotInfoViewModelKey {
  /**
   * Fully qualified class name of {@link ChatBotInfoViewModel}.
   */
  public static String viewModelClassName = "me.obteno.io.feature.document.chatbot.info.ChatBotInfoViewModel";
}
