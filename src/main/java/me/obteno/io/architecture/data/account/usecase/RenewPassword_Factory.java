/*
 * Supplies RenewPassword use cases for injection, each wrapping an AccountRepository obtained from
 * the provider passed to the constructor.
 */
package me.obteno.io.architecture.data.account.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import inject.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.AccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RenewPassword_Factory implements ViewModelAssistedFactory<RenewPassword> {
  private ViewModelAssistedFactory<AccountRepository> repositoryProvider;

  public RenewPassword_Factory(ViewModelAssistedFactory<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RenewPassword get() {
    // Each call fetches a repository from the provider and hands it to newInstance, which
    // constructs a new RenewPassword, so every caller gets its own object.
    return newInstance(repositoryProvider.get());
  }

  public static RenewPassword newInstance(AccountRepository repository) {
    return new RenewPassword(repository);
  }
}
