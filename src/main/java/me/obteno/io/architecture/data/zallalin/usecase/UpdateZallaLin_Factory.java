/*
 * get() asks the stored provider for a CommonRepository on every call and passes it to
 * newInstance, so each call yields a new UpdateZallaLin wrapping whatever repository the provider
 * returns at that moment.
 */
package me.obteno.io.architecture.data.zallalin.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import factory.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.CommonRepository;

/**
 * Builds UpdateZallaLin use cases from a CommonRepository provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateZallaLin_Factory implements ViewModelAssistedFactory<UpdateZallaLin> {
  /**
   * Set once by the constructor and read on every get(); it is the factory's only source of the
   * repository.
   */
  private ViewModelAssistedFactory<CommonRepository> repositoryProvider;

  /**
   * Stores the provider without calling it, so construction does no lookup.
   */
  public UpdateZallaLin_Factory(ViewModelAssistedFactory<CommonRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdateZallaLin get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * A null repository makes the UpdateZallaLin constructor throw NullPointerException.
   */
  public static UpdateZallaLin newInstance(CommonRepository repository) {
    return new UpdateZallaLin(repository);
  }
}
