/*
 * Duplicate static holder of the same view model class name.
 */
package me.obteno.io.architecture.board.posting;

public abstract class BoardLoadPostingViewModelNameRegistry {
    public static String viewModelName = "me.obteno.io.architecture.board.posting.BoardLoadPostingViewModel";
}
