/*
 * Supplies the OnBoardingDataSource. get gives the module field to the static method, which calls
 * the module's provideOnBoardingDataSource, runs the result through Unwrapper.unwrap and casts it.
 */
package me.obteno.io.architecture.data.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.Unwrapper;
import di.ViewModelAssistedFactory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OnBoardingRepositoryModule_ProvideTutorialRepositoryModuleFactory implements ViewModelAssistedFactory {
  private OnBoardingRepositoryModule module;

  public static OnBoardingDataSource provideTutorialRepositoryModule(
      OnBoardingRepositoryModule module) {
    // Any other unwrapped type makes the cast throw ClassCastException.
    return (OnBoardingDataSource) Unwrapper.unwrap(module.provideOnBoardingDataSource());
  }

  @Override
  public OnBoardingDataSource get() {
    return provideTutorialRepositoryModule(module);
  }
}
