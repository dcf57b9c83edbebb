/*
 * Builds DaggerC2ERepository instances. get() reads the remote and local data sources from two
 * held providers, casts each one to DaggerC2EDataSource, and passes them to the repository
 * constructor, remote first and local second.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import f5.d_2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerC2ERepository_Factory implements d_2 {
  private d_2 remoteDataSourceProvider;

  private d_2 localDataSourceProvider;

  public DaggerC2ERepository_Factory(d_2 remoteDataSourceProvider,
      d_2 localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public DaggerC2ERepository get() {
    // This class stores no repository, so each get() constructs a new one.
    return newDaggerC2ERepository((DaggerC2EDataSource) remoteDataSourceProvider.get(),
        (DaggerC2EDataSource) localDataSourceProvider.get());
  }

  public static DaggerC2ERepository newDaggerC2ERepository(DaggerC2EDataSource remoteDataSource,
      DaggerC2EDataSource localDataSource) {
    // The argument order must match the constructor, remote first. Swapping them would send every
    // forwarded request to the local source.
    return new DaggerC2ERepository(remoteDataSource, localDataSource);
  }
}
