/*
 * Builds a UserLeaveViewModel by passing the given context straight to its constructor.
 */
package me.obteno.io.architecture.users.detail.leave;

import android.content.Context;

import di.ViewModelAssistedFactory;

public abstract class UserLeaveViewModelFactory implements ViewModelAssistedFactory {

   public static UserLeaveViewModel newInstance(Context context) {
      return new UserLeaveViewModel(context);
   }
}
