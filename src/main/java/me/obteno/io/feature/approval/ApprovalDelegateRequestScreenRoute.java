/*
 * Exposes the fixed name of the approval delegate request screen as a constant, also readable
 * through one shared instance.
 */
package me.obteno.io.feature.approval;

public final class ApprovalDelegateRequestScreenRoute {
    public static final ApprovalDelegateRequestScreenRoute INSTANCE = new ApprovalDelegateRequestScreenRoute();
    public static final String SCREEN_NAME;

    static {
        SCREEN_NAME = "ApprovalDelegateRequestScreen";
    }

    public String getScreenName() {
        return SCREEN_NAME;
    }
}
