/*
 * Holds the same BoardPostActivityViewModel class name string as BoardPostActivityViewModelKey.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2;

public abstract class BoardPostActivityViewModelRef {
    public static String viewModelClassName = "me.obteno.io.architecture.board.posting.detail.activity.v2.BoardPostActivityViewModel";
}
