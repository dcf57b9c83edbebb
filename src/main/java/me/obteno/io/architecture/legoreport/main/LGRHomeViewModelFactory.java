/*
 * Static factory that builds a new LGRHomeViewModel from a context and a GetShareLinkReport,
 * passing both straight to its constructor.
 */
package me.obteno.io.architecture.legoreport.main;

import android.content.Context;

import di.ObjectFactory;

import me.obteno.domain.usecase.common.GetShareLinkReport;

public abstract class LGRHomeViewModelFactory implements ObjectFactory {
  public static LGRHomeViewModel newInstance(Context context, GetShareLinkReport report) {
    return new LGRHomeViewModel(context, report);
  }
}
