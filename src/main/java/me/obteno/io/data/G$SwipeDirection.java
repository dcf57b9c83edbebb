package me.obteno.io.data;

/**
 * Lower-case constants, so valueOf needs the exact lower-case spelling.
 */
public enum G$SwipeDirection {
    all,
    left,
    right,
    none
}
