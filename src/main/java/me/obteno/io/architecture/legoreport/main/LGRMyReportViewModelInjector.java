/*
 * Static setters for the bookmark and report-loading use-case fields of an LGRMyReportViewModel.
 * Each one only assigns its argument, so a null argument leaves that field null.
 */
package me.obteno.io.architecture.legoreport.main;

import me.obteno.io.architecture.legoreport.main.domain.usecase.BookMarkLegoReport;
import me.obteno.io.architecture.legoreport.main.domain.usecase.GetLegoReports;

public abstract class LGRMyReportViewModelInjector {
  public static void injectBookMarkReport(LGRMyReportViewModel instance,
      BookMarkLegoReport bookMarkLegoReport) {
    instance.bookMarkLegoReport = bookMarkLegoReport;
  }

  public static void injectReports(LGRMyReportViewModel instance, GetLegoReports legoReports) {
    instance.legoReports = legoReports;
  }
}
