package me.obteno.io.data;

/**
 * Sort orders by completion count or completion rate, each available descending and ascending.
 */
public enum G$SORT_TYPE {
    COMPLETE_CNT_DESC,
    COMPLETE_CNT_ASC,
    COMPLETE_RATE_DESC,
    COMPLETE_RATE_ASC
}
