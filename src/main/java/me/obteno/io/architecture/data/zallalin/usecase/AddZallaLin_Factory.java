/*
 * Builds AddZallaLin instances: get() takes the value from repositoryProvider, casts it to
 * CommonRepository and passes it to newInstance, which calls the constructor.
 */
package me.obteno.io.architecture.data.zallalin.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import f5.d_2;

import me.obteno.io.architecture.data.source.CommonRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddZallaLin_Factory implements d_2 {
  private d_2 repositoryProvider;

  public static AddZallaLin newInstance(CommonRepository repository) {
    return new AddZallaLin(repository);
  }

  @Override
  public AddZallaLin get() {
    return newInstance((CommonRepository) repositoryProvider.get());
  }
}
