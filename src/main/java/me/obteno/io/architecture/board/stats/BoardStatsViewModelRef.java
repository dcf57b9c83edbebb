package me.obteno.io.architecture.board.stats;

/**
 * Holds the fully qualified class name of {@link BoardStatsViewModel}.
 */
public abstract class BoardStatsViewModelRef {

    /**
     * Fully qualified class name of the view model.
     */
    public static String viewModelClassName = "me.obteno.io.architecture.board.stats.BoardStatsViewModel";

}
