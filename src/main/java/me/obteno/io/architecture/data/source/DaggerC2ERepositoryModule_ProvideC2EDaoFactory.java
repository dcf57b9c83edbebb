/*
 * Supplies C2EDao values. get() pulls the database from the held dbProvider, casts it to
 * ShoplDatabase, and passes it along with the module to the static provideDao.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import f5.c_2;
import f5.d_2;

import me.obteno.io.architecture.data.source.local.dao.C2EDao;
import me.obteno.io.architecture.data.source.local.database.ShoplDatabase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerC2ERepositoryModule_ProvideC2EDaoFactory implements d_2 {
  private DaggerC2ERepositoryModule module;

  private d_2 dbProvider;

  public DaggerC2ERepositoryModule_ProvideC2EDaoFactory(DaggerC2ERepositoryModule module,
      d_2 dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public C2EDao get() {
    // Nothing is kept between calls, so each get() looks up the database and calls the module
    // again.
    return provideDao(module, (ShoplDatabase) dbProvider.get());
  }

  public static C2EDao provideDao(DaggerC2ERepositoryModule instance, ShoplDatabase db) {
    // The module's DAO goes through c_2.e, and the result is cast back to C2EDao. Callers that
    // already hold a database can use this static form directly.
    return (C2EDao) c_2.e(instance.provideDao(db));
  }
}
