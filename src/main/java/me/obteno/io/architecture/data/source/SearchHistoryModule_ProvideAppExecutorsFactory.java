/*
 * Supplies AppExecutors. get hands the module field to the static method, which calls
 * provideAppExecutors, passes the result through Unwrapper.unwrap and casts it to the AppExecutors
 * type imported here.
 */
package me.obteno.io.architecture.data.source;

import app.input.AppExecutors;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.Unwrapper;
import di.ViewModelAssistedFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SearchHistoryModule_ProvideAppExecutorsFactory implements ViewModelAssistedFactory {
  private SearchHistoryModule module;

  public static AppExecutors provideAppExecutors(SearchHistoryModule module) {
    // The cast throws ClassCastException if the unwrapped object is of any other type.
    return (AppExecutors) Unwrapper.unwrap(module.provideAppExecutors());
  }

  @Override
  public AppExecutors get() {
    return provideAppExecutors(module);
  }
}
