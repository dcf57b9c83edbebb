package me.obteno.io.data;

/**
 * WORKPLACE_ALL_USER belongs to neither group below, so both checks return false for it.
 */
public enum G$TODO$TARGET_TYPE {
    ALL_USER,
    GROUP_N_POSITION,
    SOME_USER,
    ALL_WORKPLACE,
    SOME_WORKPLACE,
    WORKPLACE_ALL_USER;

    public boolean isUserType() {
        return (this == ALL_USER) || (this == GROUP_N_POSITION) || (this == SOME_USER);
    }

    public boolean isWorkplaceType() {
        return (this == ALL_WORKPLACE) || (this == SOME_WORKPLACE);
    }
}
