/*
 * Exposes the fixed name of the approval delegate list screen as a constant, also readable through
 * one shared instance.
 */
package me.obteno.io.feature.approval;

public final class ApprovalDelegateListScreenRoute {
    public static final ApprovalDelegateListScreenRoute INSTANCE = new ApprovalDelegateListScreenRoute();
    public static final String SCREEN_NAME;

    static {
        SCREEN_NAME = "ApprovalDelegateListScreen";
    }

    public String getScreenName() {
        return SCREEN_NAME;
    }
}
