/*
 * Creates GetZallaLinCheckInSummary use cases: get() takes the value from repositoryProvider,
 * casts it to CommonRepository and passes it to newInstance, which calls the constructor.
 */
package me.obteno.io.architecture.data.zallalin.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import f5.d_2;

import me.obteno.io.architecture.data.source.CommonRepository;

/**
 * Dagger factory for GetZallaLinCheckInSummary. The provider must yield a CommonRepository.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetZallaLinCheckInSummary_Factory implements d_2 {
  private d_2 repositoryProvider;

  public static GetZallaLinCheckInSummary newInstance(CommonRepository repository) {
    return new GetZallaLinCheckInSummary(repository);
  }

  @Override
  public GetZallaLinCheckInSummary get() {
    // A value of another type fails here with ClassCastException, and a null value fails in the
    // constructor's checkNotNull.
    return newInstance((CommonRepository) repositoryProvider.get());
  }
}
