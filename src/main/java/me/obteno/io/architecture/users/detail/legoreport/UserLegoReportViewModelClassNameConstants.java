package me.obteno.io.architecture.users.detail.legoreport;

/**
 * The view model's fully qualified name, kept as a string.
 */
public abstract class UserLegoReportViewModelClassNameConstants {

   // Fully qualified name of the view model class.
   public static String viewModelClassName = "me.obteno.io.architecture.users.detail.legoreport.UserLegoReportViewModel";
}
