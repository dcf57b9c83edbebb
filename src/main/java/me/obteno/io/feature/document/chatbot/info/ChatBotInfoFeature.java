package me.obteno.io.feature.document.chatbot.info;

/**
 * Feature toggle with no condition, so the info screen is always on.
 */
public abstract class ChatBotInfoFeature {
  /**
   * Always returns {@code true}.
   *
   * @return {@code true}
   */
  public static boolean isEnabled() {
    return true;
  }
}
