/*
 * Holds the view model's fully qualified class name in a mutable static.
 */
package me.obteno.io.architecture.board.posting;

public abstract class BoardPostEditViewModelNameHolder {
    public static String viewModelName = "me.obteno.io.architecture.board.posting.BoardPostEditViewModel";
}
