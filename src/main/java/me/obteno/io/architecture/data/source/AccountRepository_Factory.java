/*
 * Creates a new AccountRepository on each get() from the data source that the stored provider
 * returns. Because the constructor writes AccountRepository's static INSTANCE, each call also
 * replaces that field.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import injection.ViewModelAssistedFactory;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public final class AccountRepository_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory remoteDataSourceProvider;

  public AccountRepository_Factory(ViewModelAssistedFactory remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  public static AccountRepository newInstance(AccountDataSource remoteDataSource) {
    return new AccountRepository(remoteDataSource);
  }

  @Override
  public AccountRepository get() {
    // A provider result of another type fails the cast; a null fails the repository's null check.
    return newInstance(
        (AccountDataSource) remoteDataSourceProvider.get());
  }
}
