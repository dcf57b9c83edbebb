/*
 * Static factory that creates a new LGRMyReportViewModel from a context alone.
 */
package me.obteno.io.architecture.legoreport.main;

import android.content.Context;

import di.ObjectFactory;

public abstract class LGRMyReportViewModelFactory implements ObjectFactory {
  public static LGRMyReportViewModel newInstance(Context context) {
    return new LGRMyReportViewModel(context);
  }
}
