/*
 * Builds ScheduleRepository instances. get asks remoteDataSourceProvider for a source, casts it to
 * ScheduleDataSource and hands it to newInstance, which calls the constructor.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ScheduleRepository_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory remoteDataSourceProvider;

  /**
   * Static entry point for callers that already hold a source.
   */
  public static ScheduleRepository newInstance(ScheduleDataSource remoteDataSource) {
    return new ScheduleRepository(remoteDataSource);
  }

  @Override
  public ScheduleRepository get() {
    return newInstance((ScheduleDataSource) remoteDataSourceProvider.get());
  }
}
