/*
 * Writes a CountFavoriteMenu use case into a BoardActivity field so that injection code outside
 * the class can set it.
 */
package me.obteno.io.architecture.board;

import me.obteno.domain.usecase.staff.CountFavoriteMenu;

public abstract class BoardActivityFieldInjector {
  public static void injectCountFavoriteMenu(BoardActivity activity, CountFavoriteMenu countFavoriteMenu) {
    activity.countFavoriteMenu = countFavoriteMenu;
  }
}
