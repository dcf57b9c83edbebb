/*
 * Supplies NewClient use cases for injection, each wrapping an AccountRepository obtained from the
 * provider passed to the constructor.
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
public final class NewClient_Factory implements ViewModelAssistedFactory<NewClient> {
  private ViewModelAssistedFactory<AccountRepository> repositoryProvider;

  public NewClient_Factory(ViewModelAssistedFactory<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewClient get() {
    // The provider is asked for a repository on every call, and newInstance constructs a new
    // NewClient each time, so no instance is reused between calls.
    return newInstance(repositoryProvider.get());
  }

  public static NewClient newInstance(AccountRepository repository) {
    return new NewClient(repository);
  }
}
