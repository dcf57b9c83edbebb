/*
 * Hands out the remote OT source. get passes the module field to the static method, which calls
 * provideRemoteDataSource, unwraps the result with Unwrapper and casts it to OTDataSource.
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
public final class OTRepositoryModule_ProvideOTRemoteDataSourceFactory implements ViewModelAssistedFactory {
  private OTRepositoryModule module;

  public static OTDataSource provideOTRemoteDataSource(OTRepositoryModule module) {
    // The cast throws ClassCastException for any other type.
    return (OTDataSource) Unwrapper.unwrap(module.provideRemoteDataSource());
  }

  @Override
  public OTDataSource get() {
    return provideOTRemoteDataSource(module);
  }
}
