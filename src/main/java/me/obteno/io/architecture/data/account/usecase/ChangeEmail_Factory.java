/*
 * Supplies ChangeEmail use cases for injection, each wrapping an AccountRepository obtained from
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
public final class ChangeEmail_Factory implements ViewModelAssistedFactory<ChangeEmail> {
  private ViewModelAssistedFactory<AccountRepository> repositoryProvider;

  public ChangeEmail_Factory(ViewModelAssistedFactory<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChangeEmail get() {
    // Each call fetches a repository from the provider and builds a new ChangeEmail through
    // newInstance, so callers never share one use case object.
    return newInstance(repositoryProvider.get());
  }

  public static ChangeEmail newInstance(AccountRepository repository) {
    return new ChangeEmail(repository);
  }
}
