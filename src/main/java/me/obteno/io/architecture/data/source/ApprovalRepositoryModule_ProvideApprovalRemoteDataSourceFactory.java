/*
 * Provides the ApprovalDataSource that ApprovalRepositoryModule creates. get() passes the held
 * module to the static proxy, which calls provideApprovalDataSource, runs the result through
 * Unwrapper.unwrap and casts it. The module creates a new ApprovalRemoteDataSource on each call.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import injection.Unwrapper;
import injection.ViewModelAssistedFactory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ApprovalRepositoryModule_ProvideApprovalRemoteDataSourceFactory implements ViewModelAssistedFactory {
  private ApprovalRepositoryModule module;

  /**
   * get() uses the module field, which only the other constructor assigns.
   */
  public ApprovalRepositoryModule_ProvideApprovalRemoteDataSourceFactory() {}

  public ApprovalRepositoryModule_ProvideApprovalRemoteDataSourceFactory(
      ApprovalRepositoryModule module) {
    this.module = module;
  }

  public static ApprovalDataSource proxyProvideApprovalRemoteDataSource(
      ApprovalRepositoryModule instance) {
    // A value that is not an ApprovalDataSource throws ClassCastException.
    return (ApprovalDataSource) Unwrapper.unwrap(instance.provideApprovalDataSource());
  }

  @Override
  public ApprovalDataSource get() {
    return proxyProvideApprovalRemoteDataSource(module);
  }
}
