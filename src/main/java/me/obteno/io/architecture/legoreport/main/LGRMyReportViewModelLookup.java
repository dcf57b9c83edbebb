/*
 * Holds LGRMyReportViewModel's fully qualified class name as a mutable static string.
 */
package me.obteno.io.architecture.legoreport.main;

public abstract class LGRMyReportViewModelLookup {
  public static String viewModelClassName = "me.obteno.io.architecture.legoreport.main.LGRMyReportViewModel";
}
