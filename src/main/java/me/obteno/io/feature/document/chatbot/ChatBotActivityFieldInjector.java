/*
 * Holds static setters that write injected dependencies straight onto ChatBotActivity fields, so
 * those fields must not be private.
 */
package me.obteno.io.feature.document.chatbot;

import me.obteno.domain.usecase.staff.CountFavoriteMenu;
import me.obteno.io.core.feature.navigation.document.DocumentNavigation;

public abstract class ChatBotActivityFieldInjector {
  public static void injectCountFavoriteMenu(ChatBotActivity instance,
      CountFavoriteMenu countFavoriteMenu) {
    // Plain assignment, so a later call replaces the value the field held before.
    instance.countFavoriteMenu = countFavoriteMenu;
  }

  public static void injectDocumentNavigation(ChatBotActivity instance,
      DocumentNavigation documentNavigation) {
    instance.documentNavigation = documentNavigation;
  }
}
