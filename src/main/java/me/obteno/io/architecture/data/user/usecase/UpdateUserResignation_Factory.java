/*
 * Creates UpdateUserResignation objects: get() pulls an object from repositoryProvider and casts
 * it to UserRepository, failing with a ClassCastException for any other type. It passes the result
 * to newInstance, which builds a new use case each time.
 */
package me.obteno.io.architecture.data.user.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import inject.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.UserRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UpdateUserResignation_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory repositoryProvider;

  @Override
  public UpdateUserResignation get() {
    return newInstance((UserRepository) repositoryProvider.get());
  }

  public static UpdateUserResignation newInstance(UserRepository repository) {
    return new UpdateUserResignation(repository);
  }
}
