/*
 * Holds the detail view model's fully qualified class name as a mutable static string.
 */
package me.obteno.io.architecture.board.detail;

public abstract class BoardDetailViewModelNames {
  public static String viewModelClassName = "me.obteno.io.architecture.board.detail.BoardDetailViewModel";
}
