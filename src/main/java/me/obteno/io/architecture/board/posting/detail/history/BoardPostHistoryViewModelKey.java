/*
 * Holds the fully qualified class name of BoardPostHistoryViewModel as a string.
 */
package me.obteno.io.architecture.board.posting.detail.history;

public abstract class BoardPostHistoryViewModelKey {
       public static String viewModelClassName = "me.obteno.io.architecture.board.posting.detail.history.BoardPostHistoryViewModel";
}
