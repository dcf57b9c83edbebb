/*
 * Builds a fresh ApprovalRepository on every get(). It casts the provider's object to
 * ApprovalDataSource and passes it through newInstance to the constructor, whose null check
 * rejects a missing source.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import injection.ViewModelAssistedFactory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class ApprovalRepository_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory remoteDataSourceProvider;

  public static ApprovalRepository newInstance(final ApprovalDataSource remoteDataSource) {
    return new ApprovalRepository(remoteDataSource);
  }

  @Override
  public ApprovalRepository get() {
    return newInstance((ApprovalDataSource) remoteDataSourceProvider.get());
  }
}
