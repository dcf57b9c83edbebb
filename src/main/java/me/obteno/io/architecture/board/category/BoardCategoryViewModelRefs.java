/*
 * Holds the same view model class name string in another static field.
 */
package me.obteno.io.architecture.board.category;

public abstract class BoardCategoryViewModelRefs {
  public static String viewModelClassName = "me.obteno.io.architecture.board.category.BoardCategorySelectViewModel";
}
