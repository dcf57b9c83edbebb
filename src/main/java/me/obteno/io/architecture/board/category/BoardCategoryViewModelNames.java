/*
 * Holds a view model's fully qualified class name as a mutable static string.
 */
package me.obteno.io.architecture.board.category;

public abstract class BoardCategoryViewModelNames {
  public static String viewModelClassName = "me.obteno.io.architecture.board.category.BoardCategorySelectViewModel";
}
