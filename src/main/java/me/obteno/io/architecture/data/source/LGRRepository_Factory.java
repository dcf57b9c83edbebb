/*
 * Builds a new LGRRepository on every get(), after reading the remote data source from the held
 * provider and casting it to LGRDataSource.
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
public final class LGRRepository_Factory implements d_2 {
  private d_2 remoteDataSourceProvider;

  public LGRRepository_Factory(d_2 remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public LGRRepository get() {
    return newLGRRepository((LGRDataSource) remoteDataSourceProvider.get());
  }

  public static LGRRepository newLGRRepository(LGRDataSource remoteDataSource) {
    // Static form for callers that already hold the data source.
    return new LGRRepository(remoteDataSource);
  }
}
