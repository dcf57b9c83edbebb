/*
 * Supplies the @Remote C2E data source by calling the module's no-argument provider. get() needs
 * no dependencies, only the module it has held since construction.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import f5.c_2;
import f5.d_2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerC2ERepositoryModule_ProvideDaggerC2ERemoteDataSourceFactory implements d_2 {
  private DaggerC2ERepositoryModule module;

  public DaggerC2ERepositoryModule_ProvideDaggerC2ERemoteDataSourceFactory(
      DaggerC2ERepositoryModule module) {
    this.module = module;
  }

  @Override
  public DaggerC2EDataSource get() {
    return provideRemoteDataSource(module);
  }

  public static DaggerC2EDataSource provideRemoteDataSource(DaggerC2ERepositoryModule instance) {
    // The module's result goes through c_2.e before the cast. Nothing is kept here, so repeated
    // get() calls reach the module each time.
    return (DaggerC2EDataSource) c_2.e(instance.provideRemoteDataSource());
  }
}
