/*
 * Builds a UserLegoReportViewModel by passing the given context straight to its constructor.
 */
package me.obteno.io.architecture.users.detail.legoreport;

import android.content.Context;

import di.ViewModelAssistedFactory;

public abstract class UserLegoReportViewModelFactory implements ViewModelAssistedFactory {

   public static UserLegoReportViewModel newInstance(Context context) {
      return new UserLegoReportViewModel(context);
   }
}
