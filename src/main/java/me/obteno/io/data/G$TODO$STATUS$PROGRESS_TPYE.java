package me.obteno.io.data;

/**
 * Progress filter; ALL means the filter is not applied.
 */
public enum G$TODO$STATUS$PROGRESS_TPYE {
    ALL, PROCESSING, FINISH
}
