/*
 * Builds ZallaLinRepository objects over a data source taken from the supplied provider.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import provider.ViewModelAssistedFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ZallaLinRepository_Factory implements ViewModelAssistedFactory<ZallaLinRepository> {
  private ViewModelAssistedFactory<ZallaLinDataSource> remoteDataSourceProvider;

  public ZallaLinRepository_Factory(ViewModelAssistedFactory<ZallaLinDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  public static ZallaLinRepository newInstance(ZallaLinDataSource remoteDataSource) {
    return new ZallaLinRepository(remoteDataSource);
  }

  @Override
  public ZallaLinRepository get() {
    return newInstance(remoteDataSourceProvider.get());
  }

}
