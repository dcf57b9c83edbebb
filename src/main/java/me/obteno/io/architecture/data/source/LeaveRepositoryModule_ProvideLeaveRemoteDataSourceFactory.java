/*
 * Supplies the remote leave source on demand. get delegates to the static method, which calls the
 * stored module's provideRemoteDataSource, passes the result through Unwrapper.unwrap and casts it
 * to LeaveDataSource.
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
public final class LeaveRepositoryModule_ProvideLeaveRemoteDataSourceFactory implements ViewModelAssistedFactory {
  /**
   * Set by the constructor and read by get on every call.
   */
  private LeaveRepositoryModule module;

  public LeaveRepositoryModule_ProvideLeaveRemoteDataSourceFactory(LeaveRepositoryModule module) {
    this.module = module;
  }

  public static LeaveDataSource provideLeaveRemoteDataSource(
      LeaveRepositoryModule module) {
    // The cast throws ClassCastException if the unwrapped object is not a LeaveDataSource.
    return (LeaveDataSource) Unwrapper.unwrap(module.provideRemoteDataSource());
  }

  @Override
  public LeaveDataSource get() {
    return provideLeaveRemoteDataSource(module);
  }
}
