/*
 * Supplies ShoplDatabase. get obtains an object from contextProvider, casts it to Application and
 * passes it with the module to the static method, which calls provideDatabase, then unwraps and
 * casts the result.
 */
package me.obteno.io.architecture.data.source;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.Unwrapper;
import di.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.local.database.ShoplDatabase;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SearchHistoryModule_ProvideDbFactory implements ViewModelAssistedFactory {
  private SearchHistoryModule module;

  /**
   * Must yield an Application, because get casts its result. Any other object makes get fail with
   * ClassCastException.
   */
  private ViewModelAssistedFactory contextProvider;

  public static ShoplDatabase provideDb(SearchHistoryModule module, Application mApplication) {
    return (ShoplDatabase) Unwrapper.unwrap(module.provideDatabase(mApplication));
  }

  @Override
  public ShoplDatabase get() {
    return provideDb(module, (Application) contextProvider.get());
  }
}
