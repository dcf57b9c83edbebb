/*
 * Its static method returns a new MaternityMainViewModel built from the given context on every
 * call.
 */
package me.obteno.io.architecture.maternity.main;

import android.content.Context;

import factory.ViewModelAssistedFactory;

public abstract class MaternityMainViewModelProvider implements ViewModelAssistedFactory {
  public static MaternityMainViewModel createMaternityMainViewModel(Context appContext) {
    return new MaternityMainViewModel(appContext);
  }
}
