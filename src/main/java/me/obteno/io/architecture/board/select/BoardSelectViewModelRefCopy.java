package me.obteno.io.architecture.board.select;

/**
 * Holds the fully qualified class name of {@link BoardSelectViewModel}.
 */
public abstract class BoardSelectViewModelRefCopy {

    /**
     * Fully qualified class name of the view model.
     */
    public static String viewModelClassName = "me.obteno.io.architecture.board.select.BoardSelectViewModel";

}
