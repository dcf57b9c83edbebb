package me.obteno.io.architecture.board.posting.detail.solve;

/**
 * Holds the fully qualified class name of {@link IssueSolveViewModel}.
 */
public abstract class IssueSolveViewModelRef {

    /**
     * Fully qualified class name of the view model.
     */
    public static String viewModelClassName = "me.obteno.io.architecture.board.posting.detail.solve.IssueSolveViewModel";

}
