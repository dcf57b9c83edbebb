/*
 * Creates DeleteAllSearchHistory instances. get() pulls a repository from the stored provider,
 * casts it and hands it to newInstance, giving a new use case on each call. Of the two
 * constructors, only the one taking a provider sets the field that get() reads.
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
public final class DeleteAllSearchHistory_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory repositoryProvider;

  public DeleteAllSearchHistory_Factory() {
  }

  public DeleteAllSearchHistory_Factory(ViewModelAssistedFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static DeleteAllSearchHistory newInstance(SearchHistoryRepository repository) {
    return new DeleteAllSearchHistory(repository);
  }

  @Override
  public DeleteAllSearchHistory get() {
    // The cast throws ClassCastException for a provider result of another type; a null passes and
    // is rejected by the use case constructor.
    return newInstance(
        (SearchHistoryRepository) repositoryProvider.get());
  }
}
