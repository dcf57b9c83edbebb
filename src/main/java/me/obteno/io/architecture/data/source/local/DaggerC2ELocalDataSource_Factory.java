/*
 * Supplies DaggerC2ELocalDataSource objects through the InstanceProvider interface. get pulls an
 * AppExecutors and a C2EDao from the two stored providers and passes them to newInstance, which
 * calls the constructor. Each get builds a new object, so keeping a single one is left to whatever
 * holds this provider.
 */
package me.obteno.io.architecture.data.source.local;

import app.input.AppExecutors;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.InstanceProvider;

import me.obteno.io.architecture.data.source.local.dao.C2EDao;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerC2ELocalDataSource_Factory implements InstanceProvider<DaggerC2ELocalDataSource> {
  private InstanceProvider<AppExecutors> appExecutorsProvider;

  private InstanceProvider<C2EDao> c2EDaoProvider;

  public DaggerC2ELocalDataSource_Factory(InstanceProvider<AppExecutors> appExecutorsProvider,
      InstanceProvider<C2EDao> c2EDaoProvider) {
    this.appExecutorsProvider = appExecutorsProvider;
    this.c2EDaoProvider = c2EDaoProvider;
  }

  @Override
  public DaggerC2ELocalDataSource get() {
    return newInstance(appExecutorsProvider.get(), c2EDaoProvider.get());
  }

  // Static so an instance can be built from ready dependencies without going through the
  // providers.
  public static DaggerC2ELocalDataSource newInstance(AppExecutors appExecutors, C2EDao c2EDao) {
    return new DaggerC2ELocalDataSource(appExecutors, c2EDao);
  }
}
