/*
 * A Dagger-style factory for CheckPunchIn. The three providers are fixed at construction. Each
 * get() call asks every provider for a value, casts the values to GetUserState, LogDevice and
 * GetUserProfile, and passes them to newInstance, which calls the CheckPunchIn constructor.
 */
package me.obteno.io.architecture.data.attendance.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import di.ViewModelAssistedFactory;

import me.obteno.domain.usecase.attendance.GetUserState;
import me.obteno.domain.usecase.common.GetUserProfile;
import me.obteno.domain.usecase.common.LogDevice;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CheckPunchIn_Factory implements ViewModelAssistedFactory {
  private ViewModelAssistedFactory getUserStateProvider;

  private ViewModelAssistedFactory logDeviceProvider;

  private ViewModelAssistedFactory getUserProfileProvider;

  /**
   * The constructor only stores the providers; none are called until get().
   */
  public CheckPunchIn_Factory(ViewModelAssistedFactory getUserStateProvider,
      ViewModelAssistedFactory logDeviceProvider, ViewModelAssistedFactory getUserProfileProvider) {
    this.getUserStateProvider = getUserStateProvider;
    this.logDeviceProvider = logDeviceProvider;
    this.getUserProfileProvider = getUserProfileProvider;
  }

  @Override
  public CheckPunchIn get() {
    // The providers are queried in argument order: user state, then log device, then user profile.
    // The cast types must match what each provider returns, or a ClassCastException is thrown.
    return newInstance((GetUserState) getUserStateProvider.get(), (LogDevice) logDeviceProvider.get(),
        (GetUserProfile) getUserProfileProvider.get());
  }

  /**
   * Lets callers that already hold the three dependencies build a CheckPunchIn without any
   * providers. The argument order must match the CheckPunchIn constructor.
   */
  public static CheckPunchIn newInstance(GetUserState getUserState, LogDevice logDevice,
      GetUserProfile getUserProfile) {
    return new CheckPunchIn(getUserState, logDevice, getUserProfile);
  }
}
