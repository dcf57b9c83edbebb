/*
 * Builds SearchHistoryRepository objects from a provider of the local data source.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import provider.ViewModelAssistedFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchHistoryRepository_Factory implements ViewModelAssistedFactory<SearchHistoryRepository> {
  private ViewModelAssistedFactory<SearchHistoryDataSource> localDataSourceProvider;

  public SearchHistoryRepository_Factory(
      ViewModelAssistedFactory<SearchHistoryDataSource> localDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
  }

  public static SearchHistoryRepository newInstance(SearchHistoryDataSource localDataSource) {
    return new SearchHistoryRepository(localDataSource);
  }

  /**
   * Each call fetches a source from the provider and constructs a new repository, and that
   * constructor also overwrites SearchHistoryRepository's static INSTANCE, so the latest get
   * decides what getInstance returns.
   */
  @Override
  public SearchHistoryRepository get() {
    return newInstance(localDataSourceProvider.get());
  }

}
