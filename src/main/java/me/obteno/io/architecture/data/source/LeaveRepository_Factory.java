/*
 * Builds LeaveRepository instances. get asks the stored provider for a remote source, casts it to
 * LeaveDataSource and hands it to newInstance, which calls the repository constructor directly.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class LeaveRepository_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory remoteDataSourceProvider;

  public LeaveRepository_Factory() {
  }

  public LeaveRepository_Factory(ViewModelAssistedFactory remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  /**
   * Lets a caller that already holds a source build a repository without any provider. The
   * constructor still rejects a null source.
   */
  public static LeaveRepository newInstance(LeaveDataSource remoteDataSource) {
    return new LeaveRepository(remoteDataSource);
  }

  @Override
  public LeaveRepository get() {
    return newInstance((LeaveDataSource) remoteDataSourceProvider.get());
  }
}
