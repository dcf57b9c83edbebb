/*
 * A Dagger-style factory for CheckPunchOut. Two providers are stored at construction. get() asks
 * each one for a value, casts the values to GetUserState and CheckTaskState, and passes them to
 * newInstance, which calls the constructor.
 */
package me.obteno.io.architecture.data.attendance.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

import me.obteno.domain.usecase.attendance.GetUserState;
import me.obteno.domain.usecase.task.CheckTaskState;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CheckPunchOut_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory getUserStateProvider;

  private ViewModelAssistedFactory checkTaskStateProvider;

  public CheckPunchOut_Factory(ViewModelAssistedFactory getUserStateProvider,
      ViewModelAssistedFactory checkTaskStateProvider) {
    this.getUserStateProvider = getUserStateProvider;
    this.checkTaskStateProvider = checkTaskStateProvider;
  }

  @Override
  public CheckPunchOut get() {
    // A provider that returns the wrong type causes a ClassCastException here, before
    // CheckPunchOut is built.
    return newInstance((GetUserState) getUserStateProvider.get(),
        (CheckTaskState) checkTaskStateProvider.get());
  }

  /**
   * Builds directly from ready dependencies, skipping the providers. The argument order must match
   * the CheckPunchOut constructor.
   */
  public static CheckPunchOut newInstance(GetUserState getUserState,
      CheckTaskState checkTaskState) {
    return new CheckPunchOut(getUserState, checkTaskState);
  }
}
