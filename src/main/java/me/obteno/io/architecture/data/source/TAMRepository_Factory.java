/*
 * Creates TAMRepository objects, drawing the remote source from a supplied provider.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import provider.ViewModelAssistedFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TAMRepository_Factory implements ViewModelAssistedFactory<TAMRepository> {
  private ViewModelAssistedFactory<TAMDataSource> remoteDataSourceProvider;

  public TAMRepository_Factory(ViewModelAssistedFactory<TAMDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  /**
   * Equivalent to calling the constructor directly.
   */
  public static TAMRepository_Factory create(
      ViewModelAssistedFactory<TAMDataSource> remoteDataSourceProvider) {
    return new TAMRepository_Factory(remoteDataSourceProvider);
  }

  public static TAMRepository newInstance(TAMDataSource remoteDataSource) {
    return new TAMRepository(remoteDataSource);
  }

  @Override
  public TAMRepository get() {
    // Nothing is cached here: each get asks the provider again and wraps the result in a new
    // repository, so repositories built this way do not share a remote source unless the provider
    // returns the same one.
    return newInstance(remoteDataSourceProvider.get());
  }

}
