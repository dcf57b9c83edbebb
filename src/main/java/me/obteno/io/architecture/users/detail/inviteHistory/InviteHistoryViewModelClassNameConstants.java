package me.obteno.io.architecture.users.detail.inviteHistory;

/**
 * Holds the view model name as a string for lookup by name.
 */
public abstract class InviteHistoryViewModelClassNameConstants {

   // Fully qualified name of the view model class.
   public static String viewModelClassName = "me.obteno.io.architecture.users.detail.inviteHistory.InviteHistoryViewModel";
}
