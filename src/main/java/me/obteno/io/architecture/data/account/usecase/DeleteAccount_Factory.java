/*
 * Supplies DeleteAccount use cases for injection, each wrapping an AccountRepository obtained from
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
public final class DeleteAccount_Factory implements ViewModelAssistedFactory<DeleteAccount> {
  private ViewModelAssistedFactory<AccountRepository> repositoryProvider;

  public DeleteAccount_Factory(ViewModelAssistedFactory<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeleteAccount get() {
    // Each call fetches a repository from the provider and hands it to newInstance, which
    // constructs a new DeleteAccount, so every caller gets its own object.
    return newInstance(repositoryProvider.get());
  }

  public static DeleteAccount newInstance(AccountRepository repository) {
    return new DeleteAccount(repository);
  }
}
