package me.obteno.io.feature.document.chatbot.list;

/**
 * The string has to match ChatBotListViewModel's full class name or the binding lookup fails.
 */
public abstract class ChatBotListViewModelBinding {
  /**
   * Fully qualified class name of {@link ChatBotListViewModel}.
   */
  public static String viewModelClassName = "me.obteno.io.feature.document.chatbot.list.ChatBotListViewModel";
}
