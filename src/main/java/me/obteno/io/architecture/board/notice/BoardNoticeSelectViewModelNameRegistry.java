/*
 * Keeps the same view model class name in a public, non-final static field.
 */
package me.obteno.io.architecture.board.notice;

public abstract class BoardNoticeSelectViewModelNameRegistry {
    public static String viewModelName = "me.obteno.io.architecture.board.notice.BoardNoticeSelectViewModel";
}
