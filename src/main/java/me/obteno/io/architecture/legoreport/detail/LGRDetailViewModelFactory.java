/*
 * Builds an LGRDetailViewModel from its five constructor dependencies, passing them through
 * without any checks.
 */
package me.obteno.io.architecture.legoreport.detail;

import android.content.Context;

import f5.d_2;

import me.obteno.domain.usecase.common.DownloadFileV2;
import me.obteno.domain.usecase.common.GetMySignature;
import me.obteno.domain.usecase.common.GetShareLinkReport;
import me.obteno.domain.usecase.workplace.GetWorkplacesByLocation;

public abstract class LGRDetailViewModelFactory implements d_2 {
  /**
   * Only the constructor arguments are filled here; the fields set by LGRDetailViewModelInjector
   * stay unset until those setters run on the instance.
   */
  public static LGRDetailViewModel newInstance(Context context,
      GetShareLinkReport getShareLinkReport, GetWorkplacesByLocation getWorkplacesByLocation,
      GetMySignature getMySignature, DownloadFileV2 downloadFileV2) {
    return new LGRDetailViewModel(context, getShareLinkReport, getWorkplacesByLocation,
        getMySignature, downloadFileV2);
  }
}
