/*
 * Creates PlaceRepository objects. get takes a source from remoteDataSourceProvider, casts it to
 * PlaceDataSource and passes it to newInstance, whose constructor call rejects a null source.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PlaceRepository_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory remoteDataSourceProvider;

  public static PlaceRepository newInstance(PlaceDataSource remoteDataSource) {
    return new PlaceRepository(remoteDataSource);
  }

  @Override
  public PlaceRepository get() {
    return newInstance((PlaceDataSource) remoteDataSourceProvider.get());
  }
}
