/*
 * Supplies CheckValidPhone use cases for injection, each wrapping a CommonRepository obtained from
 * the provider given to the constructor.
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
public final class CheckValidPhone_Factory implements ViewModelAssistedFactory<CheckValidPhone> {
  private ViewModelAssistedFactory<CommonRepository> repositoryProvider;

  public CheckValidPhone_Factory(ViewModelAssistedFactory<CommonRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckValidPhone get() {
    // Every call asks the provider for a repository and passes it to newInstance, which creates a
    // new CheckValidPhone; newInstance also works with a repository already in hand.
    return newInstance(repositoryProvider.get());
  }

  public static CheckValidPhone newInstance(CommonRepository repository) {
    return new CheckValidPhone(repository);
  }
}
