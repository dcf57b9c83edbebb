/*
 * Static setters for the two use-case fields of an LGRBookmarkViewModel, one setter per field.
 * Each one only assigns its argument, so a field stays unset until its setter is called, and null
 * is stored as given.
 */
package me.obteno.io.architecture.legoreport.main;

import me.obteno.io.architecture.legoreport.main.domain.usecase.BookMarkLegoReport;
import me.obteno.io.architecture.legoreport.main.domain.usecase.GetLegoReports;

public abstract class BookmarkViewModelInjector {
  public static void injectBookMarkReport(LGRBookmarkViewModel instance,
      BookMarkLegoReport bookMarkUseCase) {
    instance.bookMarkLegoReport = bookMarkUseCase;
  }

  public static void injectReports(LGRBookmarkViewModel instance, GetLegoReports legoReportsUseCase) {
    instance.legoReports = legoReportsUseCase;
  }
}
