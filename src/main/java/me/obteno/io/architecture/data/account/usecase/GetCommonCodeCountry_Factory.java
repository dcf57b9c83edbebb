/*
 * Supplies GetCommonCodeCountry use cases for injection, each wrapping an AccountRepository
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
public final class GetCommonCodeCountry_Factory implements ViewModelAssistedFactory<GetCommonCodeCountry> {
  private ViewModelAssistedFactory<AccountRepository> repositoryProvider;

  public GetCommonCodeCountry_Factory(ViewModelAssistedFactory<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetCommonCodeCountry get() {
    // Every call asks the provider for a repository and passes it to newInstance, which creates a
    // new GetCommonCodeCountry; newInstance can also be called directly with an existing
    // repository.
    return newInstance(repositoryProvider.get());
  }

  public static GetCommonCodeCountry newInstance(AccountRepository repository) {
    return new GetCommonCodeCountry(repository);
  }
}
