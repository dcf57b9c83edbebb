/*
 * Creates DeleteZallaLin use cases: get() reads repositoryProvider, casts the value to
 * CommonRepository and hands it to newInstance, which calls the constructor.
 */
package me.obteno.io.architecture.data.zallalin.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import f5.d_2;

import me.obteno.io.architecture.data.source.CommonRepository;

/**
 * Dagger factory for DeleteZallaLin. The provider must yield a CommonRepository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteZallaLin_Factory implements d_2 {
  private d_2 repositoryProvider;

  public static DeleteZallaLin newInstance(CommonRepository repository) {
    return new DeleteZallaLin(repository);
  }

  @Override
  public DeleteZallaLin get() {
    // A provider value of another type throws ClassCastException at this cast.
    return newInstance((CommonRepository) repositoryProvider.get());
  }
}
