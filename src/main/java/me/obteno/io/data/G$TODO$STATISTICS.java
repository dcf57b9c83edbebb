package me.obteno.io.data;

/**
 * Dimensions that statistics can be grouped by.
 */
public enum G$TODO$STATISTICS {
    DATE,
    CHANNEL,
    CITY,
    REGION,
    RETAILER,
    STATE,
    WORKPLACE,
    WORKPLACE_ATTR,
    USER_ATTR,
    GRADE,
    POSITION,
    GROUP;
}
