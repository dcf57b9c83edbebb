package me.obteno.io.data;

/**
 * Modes are plain constants with no attached data.
 */
public enum G$TMP_MODE {
    EDIT,
    DEL,
    SELECT,
    SETTING,
    PLACE
}
