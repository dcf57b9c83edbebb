/*
 * A Dagger-style factory for SignInReason. get() takes the repository from repositoryProvider,
 * casts it to CommonRepository and hands it to newInstance, which calls the constructor directly.
 */
package me.obteno.io.architecture.data.account.usecase.regacy;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.CommonRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SignInReason_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory repositoryProvider;

  @Override
  public SignInReason get() {
    // Throws ClassCastException if the provider returns something other than a CommonRepository.
    return newInstance((CommonRepository) repositoryProvider.get());
  }

  public static SignInReason newInstance(CommonRepository repository) {
    return new SignInReason(repository);
  }
}
