/*
 * Supplies GetUsersV2 instances: get() takes an object from repositoryProvider and casts it to
 * UserRepository, throwing a ClassCastException for any other type. It then builds a new use case
 * through newInstance on every call.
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
public final class GetUsersV2_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory repositoryProvider;

  @Override
  public GetUsersV2 get() {
    return newInstance((UserRepository) repositoryProvider.get());
  }

  public static GetUsersV2 newInstance(UserRepository repository) {
    return new GetUsersV2(repository);
  }
}
