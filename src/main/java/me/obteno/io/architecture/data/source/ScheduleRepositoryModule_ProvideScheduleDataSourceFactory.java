/*
 * Supplies the remote schedule source. get passes the module field to the static method, which
 * calls provideRemoteDataSource, runs the result through Unwrapper.unwrap and casts it to
 * ScheduleDataSource.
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
public final class ScheduleRepositoryModule_ProvideScheduleDataSourceFactory implements ViewModelAssistedFactory {
  private ScheduleRepositoryModule module;

  public static ScheduleDataSource provideScheduleDataSource(ScheduleRepositoryModule module) {
    // The cast throws ClassCastException for any other type.
    return (ScheduleDataSource) Unwrapper.unwrap(module.provideRemoteDataSource());
  }

  @Override
  public ScheduleDataSource get() {
    return provideScheduleDataSource(module);
  }
}
