/*
 * Holds a fully qualified view model class name in a mutable static field.
 */
package me.obteno.io.architecture.board.notice;

public abstract class BoardNoticeSelectViewModelNameHolder {
    public static String viewModelName = "me.obteno.io.architecture.board.notice.BoardNoticeSelectViewModel";
}
