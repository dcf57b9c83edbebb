/*
 * Supplies RecoverUser instances: get() asks repositoryProvider for an object, casts it to
 * UserRepository and passes it to newInstance. newInstance calls the RecoverUser constructor, so
 * each call returns a new object.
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
public final class RecoverUser_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory repositoryProvider;

  @Override
  public RecoverUser get() {
    return newInstance((UserRepository) repositoryProvider.get());
  }

  public static RecoverUser newInstance(UserRepository repository) {
    return new RecoverUser(repository);
  }
}
