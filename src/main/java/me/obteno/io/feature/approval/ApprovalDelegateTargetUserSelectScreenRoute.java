/*
 * Exposes the fixed name of the approval delegate target-user selection screen as a constant, also
 * readable through one shared singleton instance.
 */
package me.obteno.io.feature.approval;

public final class ApprovalDelegateTargetUserSelectScreenRoute {
    public static final ApprovalDelegateTargetUserSelectScreenRoute INSTANCE = new ApprovalDelegateTargetUserSelectScreenRoute();
    public static final String SCREEN_NAME;

    static {
        SCREEN_NAME = "ApprovalDelegateTargetUserSelectScreen";
    }

    public String getScreenName() {
        return SCREEN_NAME;
    }
}
