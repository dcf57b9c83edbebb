/*
 * Supplies the AIDataSource from AIRepositoryModule. get() passes the held module to
 * proxyProvideAIDataSource, which calls provideAIDataSource, runs the result through
 * Unwrapper.unwrap and casts it back to AIDataSource.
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
public final class AIRepositoryModule_ProvideAIRepositoryModuleFactory implements ViewModelAssistedFactory {
  private AIRepositoryModule module;

  public static AIDataSource proxyProvideAIDataSource(AIRepositoryModule instance) {
    // A value that is not an AIDataSource throws ClassCastException here.
    return (AIDataSource) Unwrapper.unwrap(instance.provideAIDataSource());
  }

  @Override
  public AIDataSource get() {
    return proxyProvideAIDataSource(module);
  }
}
