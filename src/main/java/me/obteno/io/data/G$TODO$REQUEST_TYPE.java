package me.obteno.io.data;

/**
 * Kind of request: new, update or rework.
 */
public enum G$TODO$REQUEST_TYPE {
    NEW,
    UPDATE,
    REWORK;
}
