/*
 * Supplies CheckValidId use cases for injection, each wrapping a CommonRepository obtained from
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
public final class CheckValidId_Factory implements ViewModelAssistedFactory<CheckValidId> {
  private ViewModelAssistedFactory<CommonRepository> repositoryProvider;

  public CheckValidId_Factory(ViewModelAssistedFactory<CommonRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckValidId get() {
    // Each call fetches a repository from the provider and hands it to newInstance, which builds a
    // new CheckValidId, so every caller gets its own object.
    return newInstance(repositoryProvider.get());
  }

  public static CheckValidId newInstance(CommonRepository repository) {
    return new CheckValidId(repository);
  }
}
