/*
 * Supplies FMDataSource values. get() passes the held FMRepositoryModule to the static
 * provideFMRemoteDataSource, which calls the module, passes the result through c_2.e, and casts it
 * back.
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
public final class FMRepositoryModule_ProvideFMRemoteDataSourceFactory implements d_2 {
  private FMRepositoryModule module;

  public FMRepositoryModule_ProvideFMRemoteDataSourceFactory(FMRepositoryModule module) {
    this.module = module;
  }

  @Override
  public FMDataSource get() {
    // Nothing is cached, so each get() reaches the module anew.
    return provideFMRemoteDataSource(module);
  }

  public static FMDataSource provideFMRemoteDataSource(FMRepositoryModule instance) {
    return (FMDataSource) c_2.e(instance.provideFMRemoteDataSource());
  }
}
