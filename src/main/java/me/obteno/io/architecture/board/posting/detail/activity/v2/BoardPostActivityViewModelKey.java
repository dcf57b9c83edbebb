/*
 * Holds the fully qualified class name of BoardPostActivityViewModel as a string.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2;

public abstract class BoardPostActivityViewModelKey {
       public static String viewModelClassName = "me.obteno.io.architecture.board.posting.detail.activity.v2.BoardPostActivityViewModel";
}
