/*
 * Builds FMRepository through its public constructor rather than getInstance, so objects made here
 * are separate from the static shared one. get() reads and casts the remote source first.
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
public final class FMRepository_Factory implements d_2 {
  private d_2 remoteDataSourceProvider;

  public FMRepository_Factory(d_2 remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public FMRepository get() {
    return newFMRepository((FMDataSource) remoteDataSourceProvider.get());
  }

  public static FMRepository newFMRepository(FMDataSource remoteDataSource) {
    // Static form for callers that already hold the remote source.
    return new FMRepository(remoteDataSource);
  }
}
