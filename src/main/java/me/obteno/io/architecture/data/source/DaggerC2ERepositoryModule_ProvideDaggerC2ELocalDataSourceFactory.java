/*
 * Supplies the @Local C2E data source. Each get() reads a DAO and an executors object from its two
 * held providers, casts them, and passes them in that order to the static provideLocalDataSource,
 * which calls the module.
 */
package me.obteno.io.architecture.data.source;

import app.input.AppExecutors;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import f5.c_2;
import f5.d_2;

import me.obteno.io.architecture.data.source.local.dao.C2EDao;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerC2ERepositoryModule_ProvideDaggerC2ELocalDataSourceFactory implements d_2 {
  private DaggerC2ERepositoryModule module;

  private d_2 daoProvider;

  private d_2 executorsProvider;

  public DaggerC2ERepositoryModule_ProvideDaggerC2ELocalDataSourceFactory(
      DaggerC2ERepositoryModule module, d_2 daoProvider,
      d_2 executorsProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public DaggerC2EDataSource get() {
    // daoProvider must yield a C2EDao and executorsProvider an AppExecutors. Otherwise the cast
    // throws ClassCastException before the module is ever reached.
    return provideLocalDataSource(module, (C2EDao) daoProvider.get(),
        (AppExecutors) executorsProvider.get());
  }

  public static DaggerC2EDataSource provideLocalDataSource(DaggerC2ERepositoryModule instance,
      C2EDao c2EDao, AppExecutors executors) {
    // The module's result passes through c_2.e and is then cast to DaggerC2EDataSource. No
    // instance is stored, so every call builds through the module again.
    return (DaggerC2EDataSource) c_2.e(instance.provideLocalDataSource(c2EDao, executors));
  }
}
