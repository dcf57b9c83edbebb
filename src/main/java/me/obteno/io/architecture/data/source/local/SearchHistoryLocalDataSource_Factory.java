/*
 * Supplies SearchHistoryLocalDataSource objects: get draws an AppExecutors and a SearchHistoryDao
 * from the stored providers and hands them to newInstance, which calls the public constructor.
 * This path bypasses the class's static getInstance. Objects made here are therefore separate from
 * its INSTANCE, and each get call returns a new one.
 */
package me.obteno.io.architecture.data.source.local;

import app.input.AppExecutors;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.InstanceProvider;

import me.obteno.io.architecture.data.source.local.dao.SearchHistoryDao;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchHistoryLocalDataSource_Factory implements InstanceProvider<SearchHistoryLocalDataSource> {
  private InstanceProvider<AppExecutors> appExecutorsProvider;

  private InstanceProvider<SearchHistoryDao> mDaoProvider;

  public SearchHistoryLocalDataSource_Factory(
      InstanceProvider<AppExecutors> appExecutorsProvider,
      InstanceProvider<SearchHistoryDao> mDaoProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.mDaoProvider = mDaoProvider;
  }

  @Override
  public SearchHistoryLocalDataSource get() {
    return newInstance(appExecutorsProvider.get(), mDaoProvider.get());
  }

  // Builds an instance directly when both dependencies are already at hand.
  public static SearchHistoryLocalDataSource newInstance(AppExecutors appExecutors,
      SearchHistoryDao dao) {
    return new SearchHistoryLocalDataSource(appExecutors, dao);
  }
}
