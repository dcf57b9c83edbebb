/*
 * Supplies LGRDataSource values. get() passes the held LGRRepositoryModule to the static
 * provideLGRRemoteDataSource, which calls the module, sends the result through c_2.e, and casts
 * it.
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
public final class LGRRepositoryModule_ProvideLGRRemoteDataSourceFactory implements d_2 {
  private LGRRepositoryModule module;

  public LGRRepositoryModule_ProvideLGRRemoteDataSourceFactory(LGRRepositoryModule module) {
    this.module = module;
  }

  @Override
  public LGRDataSource get() {
    // No instance is kept, so each get() reaches the module again.
    return provideLGRRemoteDataSource(module);
  }

  public static LGRDataSource provideLGRRemoteDataSource(LGRRepositoryModule instance) {
    return (LGRDataSource) c_2.e(instance.provideLGRRemoteDataSource());
  }
}
