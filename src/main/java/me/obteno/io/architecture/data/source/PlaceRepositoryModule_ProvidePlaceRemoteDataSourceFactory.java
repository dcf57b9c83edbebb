/*
 * Supplies the remote place source. get hands the module field to the static method, which calls
 * provideRemoteDataSource, passes the result through Unwrapper.unwrap and casts it to
 * PlaceDataSource.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.Unwrapper;
import di.ViewModelAssistedFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PlaceRepositoryModule_ProvidePlaceRemoteDataSourceFactory implements ViewModelAssistedFactory {
  private PlaceRepositoryModule module;

  public static PlaceDataSource providePlaceRemoteDataSource(PlaceRepositoryModule module) {
    // A result of any other type makes the cast throw ClassCastException.
    return (PlaceDataSource) Unwrapper.unwrap(module.provideRemoteDataSource());
  }

  @Override
  public PlaceDataSource get() {
    return providePlaceRemoteDataSource(module);
  }
}
