/*
 * Exposes the fixed name of the approval delegate detail screen as a constant, also readable
 * through one shared instance.
 */
package me.obteno.io.feature.approval;

public final class ApprovalDelegateDetailScreenRoute {
    public static final ApprovalDelegateDetailScreenRoute INSTANCE = new ApprovalDelegateDetailScreenRoute();
    public static final String SCREEN_NAME;

    static {
        SCREEN_NAME = "ApprovalDelegateDetailScreen";
    }

    public String getScreenName() {
        return SCREEN_NAME;
    }
}
