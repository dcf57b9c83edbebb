/*
 * Holds the fully qualified class name of BoardPostDetailViewModel as a string.
 */
package me.obteno.io.architecture.board.posting.detail;

public abstract class BoardPostDetailViewModelKey {
       public static String viewModelClassName = "me.obteno.io.architecture.board.posting.detail.BoardPostDetailViewModel";
}
