/*
 * Holds the same detail view model class name in another static field.
 */
package me.obteno.io.architecture.board.detail;

public abstract class BoardDetailViewModelRefs {
  public static String viewModelClassName = "me.obteno.io.architecture.board.detail.BoardDetailViewModel";
}
