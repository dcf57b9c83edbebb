package me.obteno.io.architecture.users.detail.leave;

/**
 * Duplicates UserLeaveViewModelClassNameConstants.
 */
public abstract class UserLeaveViewModelClassNameHolder {

   // Fully qualified name of the view model class.
   public static String viewModelClassName = "me.obteno.io.architecture.users.detail.leave.UserLeaveViewModel";
}
