/*
 * Holds the same BoardPostHistoryViewModel class name string as BoardPostHistoryViewModelKey.
 */
package me.obteno.io.architecture.board.posting.detail.history;

public abstract class BoardPostHistoryViewModelRef {
    public static String viewModelClassName = "me.obteno.io.architecture.board.posting.detail.history.BoardPostHistoryViewModel";
}
