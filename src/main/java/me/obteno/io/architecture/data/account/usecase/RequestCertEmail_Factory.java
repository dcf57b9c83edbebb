/*
 * Supplies RequestCertEmail use cases for injection, each wrapping an AccountRepository obtained
 * from the provider given to the constructor.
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
public final class RequestCertEmail_Factory implements ViewModelAssistedFactory<RequestCertEmail> {
  private ViewModelAssistedFactory<AccountRepository> repositoryProvider;

  public RequestCertEmail_Factory(ViewModelAssistedFactory<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RequestCertEmail get() {
    // Every call asks the provider for a repository and passes it to newInstance, which creates a
    // new RequestCertEmail; newInstance also serves callers that already hold a repository.
    return newInstance(repositoryProvider.get());
  }

  public static RequestCertEmail newInstance(AccountRepository repository) {
    return new RequestCertEmail(repository);
  }
}
