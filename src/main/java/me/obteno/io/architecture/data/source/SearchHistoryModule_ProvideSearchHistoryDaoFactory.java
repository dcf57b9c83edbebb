/*
 * Supplies SearchHistoryDao. get takes a database from dbProvider, casts it to ShoplDatabase and
 * passes it with the module to the static method, which asks the module for the database's DAO,
 * then unwraps and casts the result.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.Unwrapper;
import di.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.local.dao.SearchHistoryDao;
import me.obteno.io.architecture.data.source.local.database.ShoplDatabase;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SearchHistoryModule_ProvideSearchHistoryDaoFactory implements ViewModelAssistedFactory {
  private SearchHistoryModule module;

  /**
   * Source of the database. Each get call asks it again rather than caching an earlier result.
   */
  private ViewModelAssistedFactory dbProvider;

  public static SearchHistoryDao provideSearchHistoryDao(SearchHistoryModule module,
      ShoplDatabase db) {
    return (SearchHistoryDao) Unwrapper.unwrap(module.provideSearchHistoryDao(db));
  }

  @Override
  public SearchHistoryDao get() {
    return provideSearchHistoryDao(module, (ShoplDatabase) dbProvider.get());
  }
}
