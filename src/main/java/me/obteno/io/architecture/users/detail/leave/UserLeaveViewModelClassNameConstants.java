package me.obteno.io.architecture.users.detail.leave;

/**
 * View model name kept as a string for lookup by name.
 */
public abstract class UserLeaveViewModelClassNameConstants {

   // Fully qualified name of the view model class.
   public static String viewModelClassName = "me.obteno.io.architecture.users.detail.leave.UserLeaveViewModel";
}
