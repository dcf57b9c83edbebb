/*
 * Each call to the static createViewModel returns a new LGRSearchViewModel built from the given
 * Context.
 */
package me.obteno.io.architecture.legoreport.main;

import android.content.Context;

import di.ViewModelAssistedFactory;

public abstract class LGRSearchViewModelFactory implements ViewModelAssistedFactory {
  public static LGRSearchViewModel createViewModel(Context builderContext) {
    return new LGRSearchViewModel(builderContext);
  }
}
