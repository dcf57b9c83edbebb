/*
 * Supplies the search history source. get pulls a DAO from daoProvider and executors from
 * executorsProvider, casts both, and passes them with the module to the static method, which calls
 * provideLocalDataSource, then unwraps and casts the result.
 */
package me.obteno.io.architecture.data.source;

import app.input.AppExecutors;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;
import di.Unwrapper;

import me.obteno.io.architecture.data.source.local.dao.SearchHistoryDao;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SearchHistoryModule_ProvideLocalDataSourceFactory implements ViewModelAssistedFactory {
  private SearchHistoryModule module;

  /**
   * Queried on every get call, so each result uses whatever executors this provider returns at
   * that moment.
   */
  private ViewModelAssistedFactory executorsProvider;

  private ViewModelAssistedFactory daoProvider;

  public static SearchHistoryDataSource provideLocalDataSource(SearchHistoryModule module,
      SearchHistoryDao searchHistoryDao, AppExecutors mAppExecutor) {
    return (SearchHistoryDataSource) Unwrapper.unwrap(module.provideLocalDataSource(searchHistoryDao, mAppExecutor));
  }

  @Override
  public SearchHistoryDataSource get() {
    // The DAO is fetched before the executors, and both are passed in that order, matching the
    // module method's parameters.
    return provideLocalDataSource(module, (SearchHistoryDao) daoProvider.get(), (AppExecutors) executorsProvider.get());
  }
}
