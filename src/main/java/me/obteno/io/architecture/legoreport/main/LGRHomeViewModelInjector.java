/*
 * Static setters that place a GetLegoReports and a BookMarkLegoReport use case into an existing
 * LGRHomeViewModel's fields. Each replaces what its field held, and both need those fields
 * reachable from this package.
 */
package me.obteno.io.architecture.legoreport.main;

import me.obteno.io.architecture.legoreport.main.domain.usecase.BookMarkLegoReport;
import me.obteno.io.architecture.legoreport.main.domain.usecase.GetLegoReports;

public abstract class LGRHomeViewModelInjector {
  public static void injectLegoReports(LGRHomeViewModel instance,
      GetLegoReports legoReportsInstance) {
    instance.legoReports = legoReportsInstance;
  }

  public static void injectBookMarkReport(LGRHomeViewModel instance,
      BookMarkLegoReport bookMarkLegoReportInstance) {
    instance.bookMarkUseCase = bookMarkLegoReportInstance;
  }
}
