package me.obteno.io.feature.document.chatbot.chat;

/**
 * Feature toggle with no condition, so the chat screen is always on.
 */
public abstract class ChatBotChatFeature {
  /**
   * Always returns {@code true}.
   *
   * @return {@code true}
   */
  public static boolean isEnabled() {
    return true;
  }
}
