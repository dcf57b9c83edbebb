/*
 * Supplies CertEmail use cases for injection, each built around an AccountRepository obtained from
 * the provider handed to the constructor.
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
public final class CertEmail_Factory implements ViewModelAssistedFactory<CertEmail> {
  private ViewModelAssistedFactory<AccountRepository> repositoryProvider;

  public CertEmail_Factory(ViewModelAssistedFactory<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CertEmail get() {
    // The provider is asked for a repository on every call, and newInstance constructs a new
    // CertEmail each time, so no instance is reused between calls.
    return newInstance(repositoryProvider.get());
  }

  public static CertEmail newInstance(AccountRepository repository) {
    return new CertEmail(repository);
  }
}
