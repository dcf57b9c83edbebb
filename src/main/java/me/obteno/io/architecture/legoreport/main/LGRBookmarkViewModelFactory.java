/*
 * Each call to the static createViewModel returns a new LGRBookmarkViewModel built from the given
 * Context.
 */
package me.obteno.io.architecture.legoreport.main;

import android.content.Context;

import di.ViewModelAssistedFactory;

public abstract class LGRBookmarkViewModelFactory implements ViewModelAssistedFactory {
  public static LGRBookmarkViewModel createViewModel(Context builderContext) {
    return new LGRBookmarkViewModel(builderContext);
  }
}
