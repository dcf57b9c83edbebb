/*
 * Creates OnBoardingRepository objects. get fetches a source from remoteDataSourceProvider, casts
 * it to OnBoardingDataSource and passes it to newInstance, which calls the constructor directly.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OnBoardingRepository_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory remoteDataSourceProvider;

  /**
   * Lets a caller holding a source build a repository without a provider.
   */
  public static OnBoardingRepository newInstance(OnBoardingDataSource remoteDataSource) {
    return new OnBoardingRepository(remoteDataSource);
  }

  @Override
  public OnBoardingRepository get() {
    return newInstance((OnBoardingDataSource) remoteDataSourceProvider.get());
  }
}
