/*
 * Supplies CheckDuplicatedAccount use cases for injection, each wrapping an AccountRepository
 * obtained from the provider given to the constructor.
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
public final class CheckDuplicatedAccount_Factory implements ViewModelAssistedFactory<CheckDuplicatedAccount> {
  private ViewModelAssistedFactory<AccountRepository> repositoryProvider;

  public CheckDuplicatedAccount_Factory(ViewModelAssistedFactory<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckDuplicatedAccount get() {
    // Every call asks the provider for a repository and passes it to newInstance, which creates a
    // new CheckDuplicatedAccount; newInstance can also be used directly when a repository is
    // already at hand.
    return newInstance(repositoryProvider.get());
  }

  public static CheckDuplicatedAccount newInstance(AccountRepository repository) {
    return new CheckDuplicatedAccount(repository);
  }
}
