/*
 * Holds the same BoardPostDetailViewModel class name string as BoardPostDetailViewModelKey.
 */
package me.obteno.io.architecture.board.posting.detail;

public abstract class BoardPostDetailViewModelRef {
    public static String viewModelClassName = "me.obteno.io.architecture.board.posting.detail.BoardPostDetailViewModel";
}
