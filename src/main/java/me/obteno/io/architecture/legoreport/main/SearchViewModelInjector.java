/*
 * Static setters that wire the six use cases an LGRSearchViewModel uses: adding a search history
 * entry, deleting one, deleting all, loading search histories, loading reports, and bookmarking a
 * report. Each method assigns its argument straight to the matching field, so the order of calls
 * does not matter and null is stored as given.
 */
package me.obteno.io.architecture.legoreport.main;

import me.obteno.io.architecture.data.search.usecase.AddSearchHistory;
import me.obteno.io.architecture.data.search.usecase.DeleteAllSearchHistory;
import me.obteno.io.architecture.data.search.usecase.DeleteSearchHistory;
import me.obteno.io.architecture.legoreport.main.domain.usecase.BookMarkLegoReport;
import me.obteno.io.architecture.legoreport.main.domain.usecase.GetLegoReportSearchHistories;
import me.obteno.io.architecture.legoreport.main.domain.usecase.GetLegoReports;

public abstract class SearchViewModelInjector {
  public static void injectAddSearchHistory(LGRSearchViewModel instance,
      AddSearchHistory addSearchHistory) {
    instance.addSearchHistory = addSearchHistory;
  }

  /**
   * Takes the same BookMarkLegoReport use case type that the bookmark and my-report injectors set.
   */
  public static void injectBookMarkReport(LGRSearchViewModel instance,
      BookMarkLegoReport bookMarkLegoReport) {
    instance.bookMarkLegoReport = bookMarkLegoReport;
  }

  public static void injectDeleteAllSearchHistory(LGRSearchViewModel instance,
      DeleteAllSearchHistory deleteAllSearchHistory) {
    instance.deleteAllSearchHistory = deleteAllSearchHistory;
  }

  public static void injectDeleteSearchHistory(LGRSearchViewModel instance,
      DeleteSearchHistory deleteSearchHistory) {
    instance.deleteSearchHistory = deleteSearchHistory;
  }

  /**
   * Sets legoReportSearchHistories, the use case that loads saved searches one page at a time.
   */
  public static void injectSearchHistories(LGRSearchViewModel instance,
      GetLegoReportSearchHistories legoReportSearchHistories) {
    instance.legoReportSearchHistories = legoReportSearchHistories;
  }

  public static void injectReports(LGRSearchViewModel instance, GetLegoReports legoReports) {
    instance.legoReports = legoReports;
  }
}
