/*
 * Stores the view model's fully qualified class name as mutable static.
 */
package me.obteno.io.architecture.board.posting;

public abstract class BoardLoadPostingViewModelNameHolder {
    public static String viewModelName = "me.obteno.io.architecture.board.posting.BoardLoadPostingViewModel";
}
