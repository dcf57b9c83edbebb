/*
 * Builds AddSearchHistory objects on demand. get() asks the stored provider for an object, casts
 * it to SearchHistoryRepository and passes it to newInstance, which calls the constructor, so each
 * call yields a new use case.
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
public final class AddSearchHistory_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory repositoryProvider;

  public AddSearchHistory_Factory(ViewModelAssistedFactory repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static AddSearchHistory newInstance(SearchHistoryRepository repository) {
    return new AddSearchHistory(repository);
  }

  @Override
  public AddSearchHistory get() {
    // A provider result of another type throws ClassCastException; a null passes the cast and is
    // then rejected by the constructor's null check.
    return newInstance(
        (SearchHistoryRepository) repositoryProvider.get());
  }
}
