/*
 * Supplies TAMDataSource instances by running TAMRepositoryModule's provider method and passing
 * the result through Unwrapper.unwrap.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import provider.Unwrapper;
import provider.ViewModelAssistedFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TAMRepositoryModule_ProvideTAMRemoteDataSourceFactory implements ViewModelAssistedFactory<TAMDataSource> {
  /**
   * Left null by the no-argument constructor; get then dereferences it and throws
   * NullPointerException, so only the module constructor yields a working factory.
   */
  private TAMRepositoryModule module;

  public TAMRepositoryModule_ProvideTAMRemoteDataSourceFactory() {
  }

  public TAMRepositoryModule_ProvideTAMRemoteDataSourceFactory(TAMRepositoryModule module) {
    this.module = module;
  }

  public static TAMDataSource provideTAMRemoteDataSource(TAMRepositoryModule module) {
    return Unwrapper.unwrap(module.createRemoteDataSource());
  }

  @Override
  public TAMDataSource get() {
    // The module creates a new TAMRemoteDataSource on each call.
    return provideTAMRemoteDataSource(module);
  }

}
