/*
 * Supplies CheckValidEmail use cases for injection, each wrapping a CommonRepository obtained from
 * the provider passed to the constructor.
 */
package me.obteno.io.architecture.data.account.usecase.regacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import inject.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.CommonRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckValidEmail_Factory implements ViewModelAssistedFactory<CheckValidEmail> {
  private ViewModelAssistedFactory<CommonRepository> repositoryProvider;

  public CheckValidEmail_Factory(ViewModelAssistedFactory<CommonRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckValidEmail get() {
    // Every call asks the provider for a repository and passes it to newInstance, which constructs
    // a new CheckValidEmail, so no instance is shared between callers.
    return newInstance(repositoryProvider.get());
  }

  public static CheckValidEmail newInstance(CommonRepository repository) {
    return new CheckValidEmail(repository);
  }
}
