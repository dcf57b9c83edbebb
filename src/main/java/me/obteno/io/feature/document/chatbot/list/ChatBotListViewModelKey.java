package me.obteno.io.feature.document.chatbot.list;

/**
 * The view model name as a string, kept equal to the real class name.
 */
public abstract class ChatBotListViewModelKey {
  /**
   * Fully qualified class name of {@link ChatBotListViewModel}.
   */
  public static String viewModelClassName = "me.obteno.io.feature.document.chatbot.list.ChatBotListViewModel";
}
