/*
 * Fills a UserLegoReportViewModel's use cases after construction by writing its fields directly.
 * Each setter touches exactly one field, so they can be called in either order.
 */
package me.obteno.io.architecture.users.detail.legoreport;

import me.obteno.io.architecture.legoreport.main.domain.usecase.BookMarkLegoReport;
import me.obteno.io.architecture.legoreport.main.domain.usecase.GetLegoReports;

public abstract class UserLegoReportViewModelInjector {

   /**
    * Stores the bookmark use case.
    */
   public static void setBookmark(UserLegoReportViewModel model, BookMarkLegoReport report) {
      model.bookmarkUseCase = report;
   }

   /**
    * Stores the reports use case.
    */
   public static void setReports(UserLegoReportViewModel model, GetLegoReports reports) {
      model.legoReportsUseCase = reports;
   }
}
