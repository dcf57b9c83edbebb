/*
 * Holds the user board view model's fully qualified class name as a static string.
 */
package me.obteno.io.architecture.users.detail.board;

public abstract class UserBoardViewModelNames {
  public static String viewModelClassName = "me.obteno.io.architecture.users.detail.board.UserBoardViewModel";
}
