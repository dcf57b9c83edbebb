/*
 * Factory for DeleteSearchHistory. newInstance wraps the constructor, and get() feeds it a
 * repository taken from repositoryProvider and cast to SearchHistoryRepository, producing a new
 * use case per call.
 */
package me.obteno.io.architecture.data.search.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import injection.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.SearchHistoryRepository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class DeleteSearchHistory_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory repositoryProvider;

  public static DeleteSearchHistory newInstance(SearchHistoryRepository repository) {
    return new DeleteSearchHistory(repository);
  }

  @Override
  public DeleteSearchHistory get() {
    // A non-repository result throws ClassCastException here; a null reaches the constructor's
    // null check.
    return newInstance(
        (SearchHistoryRepository) repositoryProvider.get());
  }
}
