/*
 * Builds a new AIRepository on each get(). The provider's object is cast to AIDataSource and
 * passed to the constructor, which also makes the new repository the one AIRepository.getInstance
 * returns.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import injection.ViewModelAssistedFactory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AIRepository_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory remoteDataSourceProvider;

  public static AIRepository newInstance(AIDataSource remoteDataSource) {
    return new AIRepository(remoteDataSource);
  }

  @Override
  public AIRepository get() {
    return newInstance(
        (AIDataSource) remoteDataSourceProvider.get());
  }
}
