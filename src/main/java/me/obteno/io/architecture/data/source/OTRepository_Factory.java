/*
 * Produces OTRepository instances. It takes a source from remoteDataSourceProvider, casts it to
 * OTDataSource and passes it through newInstance to the constructor, which rejects null.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OTRepository_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory remoteDataSourceProvider;

  public static OTRepository newInstance(OTDataSource remoteDataSource) {
    return new OTRepository(remoteDataSource);
  }

  @Override
  public OTRepository get() {
    return newInstance((OTDataSource) remoteDataSourceProvider.get());
  }
}
