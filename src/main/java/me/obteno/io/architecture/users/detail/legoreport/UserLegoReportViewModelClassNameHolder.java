package me.obteno.io.architecture.users.detail.legoreport;

/**
 * Same value as UserLegoReportViewModelClassNameConstants.
 */
public abstract class UserLegoReportViewModelClassNameHolder {

   // Fully qualified name of the view model class.
   public static String viewModelClassName = "me.obteno.io.architecture.users.detail.legoreport.UserLegoReportViewModel";
}
