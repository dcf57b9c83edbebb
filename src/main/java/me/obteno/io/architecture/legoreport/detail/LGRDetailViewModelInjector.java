/*
 * Sets the seven use-case fields of an LGRDetailViewModel after it is built, with one static
 * method per field. Each method only assigns its argument, so a null is stored as is and the calls
 * may come in any order. The fields are assigned directly from this class, so they must be visible
 * within the package.
 */
package me.obteno.io.architecture.legoreport.detail;

import me.obteno.io.architecture.legoreport.detail.domain.usecase.DeleteLegoReport;
import me.obteno.io.architecture.legoreport.detail.domain.usecase.GetLegoReportDetail;
import me.obteno.io.architecture.legoreport.detail.domain.usecase.GetLegoReportTemplateInfo;
import me.obteno.io.architecture.legoreport.detail.domain.usecase.UpdateLegoReport;
import me.obteno.io.architecture.legoreport.detail.domain.usecase.UploadLegoReport;
import me.obteno.io.architecture.legoreport.main.domain.usecase.BookMarkLegoReport;
import me.obteno.io.architecture.legoreport.main.domain.usecase.GetLegoReports;

public abstract class LGRDetailViewModelInjector {
  /**
   * Fills getLegoReportDetail; several method names drop the get prefix that their field carries,
   * as injectLegoReports also does.
   */
  public static void injectLegoReportDetail(LGRDetailViewModel instance,
      GetLegoReportDetail legoReportDetail) {
    instance.getLegoReportDetail = legoReportDetail;
  }

  public static void injectUploadLegoReport(LGRDetailViewModel instance,
      UploadLegoReport uploadLegoReport) {
    instance.uploadLegoReport = uploadLegoReport;
  }

  public static void injectUpdateLegoReport(LGRDetailViewModel instance,
      UpdateLegoReport updateLegoReport) {
    instance.updateLegoReport = updateLegoReport;
  }

  /**
   * Calling any setter twice simply replaces the earlier value.
   */
  public static void injectLegoReports(LGRDetailViewModel instance, GetLegoReports legoReports) {
    instance.getLegoReports = legoReports;
  }

  public static void injectDeleteLegoReport(LGRDetailViewModel instance,
      DeleteLegoReport deleteLegoReport) {
    instance.deleteLegoReport = deleteLegoReport;
  }

  public static void injectBookMarkLegoReport(LGRDetailViewModel instance,
      BookMarkLegoReport bookMarkLegoReport) {
    instance.bookMarkLegoReport = bookMarkLegoReport;
  }

  public static void injectLegoReportTemplateInfo(LGRDetailViewModel instance,
      GetLegoReportTemplateInfo legoReportTemplateInfo) {
    instance.getLegoReportTemplateInfo = legoReportTemplateInfo;
  }
}
