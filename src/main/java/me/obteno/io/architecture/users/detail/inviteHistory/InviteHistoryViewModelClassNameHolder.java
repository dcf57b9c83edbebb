package me.obteno.io.architecture.users.detail.inviteHistory;

/**
 * Holds the same name as InviteHistoryViewModelClassNameConstants.
 */
public abstract class InviteHistoryViewModelClassNameHolder {

   // Fully qualified name of the view model class.
   public static String viewModelClassName = "me.obteno.io.architecture.users.detail.inviteHistory.InviteHistoryViewModel";
}
