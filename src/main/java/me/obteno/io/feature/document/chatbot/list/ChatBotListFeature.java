package me.obteno.io.feature.document.chatbot.list;

/**
 * Feature toggle with no condition, so the list screen is always on.
 */
public abstract class ChatBotListFeature {
  /**
   * Always returns {@code true}.
   *
   * @return {@code true}
   */
  public static boolean isEnabled() {
    return true;
  }
}
