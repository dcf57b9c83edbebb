/*
 * Supplies ZallaLinDataSource instances by calling ZallaLinRepositoryModule's
 * createRemoteDataSource and passing the result through Unwrapper.unwrap.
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
public final class ZallaLinRepositoryModule_ProvideZallaLinRemoteDataSourceFactory implements ViewModelAssistedFactory<ZallaLinDataSource> {
  /**
   * Set only by the constructor; a null module makes get throw NullPointerException once
   * provideZallaLinRemoteDataSource dereferences it.
   */
  private ZallaLinRepositoryModule module;

  public ZallaLinRepositoryModule_ProvideZallaLinRemoteDataSourceFactory(ZallaLinRepositoryModule module) {
    this.module = module;
  }

  public static ZallaLinDataSource provideZallaLinRemoteDataSource(ZallaLinRepositoryModule module) {
    return Unwrapper.unwrap(module.createRemoteDataSource());
  }

  @Override
  public ZallaLinDataSource get() {
    // Nothing is cached, so every get runs the module's provider method again.
    return provideZallaLinRemoteDataSource(module);
  }

}
