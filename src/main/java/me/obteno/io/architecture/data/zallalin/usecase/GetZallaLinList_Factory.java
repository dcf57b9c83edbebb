/*
 * get() fetches a ZallaLinRepository from repositoryProvider and passes it to newInstance, which
 * constructs a new GetZallaLinList on each call.
 */
package me.obteno.io.architecture.data.zallalin.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import factory.ViewModelAssistedFactory;

import me.obteno.io.architecture.data.source.ZallaLinRepository;

/**
 * Builds GetZallaLinList use cases from a ZallaLinRepository provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetZallaLinList_Factory implements ViewModelAssistedFactory<GetZallaLinList> {
  private ViewModelAssistedFactory<ZallaLinRepository> repositoryProvider;

  @Override
  public GetZallaLinList get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Static builder that needs no factory instance when the repository is already at hand; get()
   * ends here too.
   */
  public static GetZallaLinList newInstance(ZallaLinRepository repository) {
    return new GetZallaLinList(repository);
  }
}
