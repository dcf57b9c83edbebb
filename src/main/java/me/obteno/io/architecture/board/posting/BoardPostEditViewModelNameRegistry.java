/*
 * Keeps the same view model class name as a public static.
 */
package me.obteno.io.architecture.board.posting;

public abstract class BoardPostEditViewModelNameRegistry {
    public static String viewModelName = "me.obteno.io.architecture.board.posting.BoardPostEditViewModel";
}
