/*
 * A Dagger-style factory for GetAIVisionSimilarity. get() takes a repository from
 * repositoryProvider, casts it to AIRepository and passes it to newInstance, which invokes the
 * constructor directly.
 */
package me.obteno.io.architecture.data.ai.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.AIRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetAIVisionSimilarity_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory repositoryProvider;

  @Override
  public GetAIVisionSimilarity get() {
    // Throws ClassCastException if the provider returns a different type than AIRepository.
    return newInstance((AIRepository) repositoryProvider.get());
  }

  public static GetAIVisionSimilarity newInstance(AIRepository repository) {
    return new GetAIVisionSimilarity(repository);
  }
}
