/*
 * Stores LGRMyReportViewModel's fully qualified class name in a static, non-final string.
 */
package me.obteno.io.architecture.legoreport.main;

public abstract class LGRMyReportViewModelClassName {
  public static String viewModelClassName = "me.obteno.io.architecture.legoreport.main.LGRMyReportViewModel";
}
