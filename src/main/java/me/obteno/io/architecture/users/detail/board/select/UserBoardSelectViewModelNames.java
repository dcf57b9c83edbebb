/*
 * Holds the board select view model's fully qualified class name as a static string.
 */
package me.obteno.io.architecture.users.detail.board.select;

public abstract class UserBoardSelectViewModelNames {
  public static String viewModelClassName = "me.obteno.io.architecture.users.detail.board.select.UserBoardSelectViewModel";
}
