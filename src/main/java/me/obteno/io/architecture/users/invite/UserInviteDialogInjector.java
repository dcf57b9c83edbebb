/*
 * Declares the method that HiltUserInviteDialogFragment.inject reaches after casting its generated
 * fragment component to this interface.
 */
package me.obteno.io.architecture.users.invite;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Fragment component entry point that injects {@link UserInviteDialogFragment}.
 */
@OriginatingElement(
    topLevelClass = UserInviteDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UserInviteDialogInjector {
  /**
   * Fills the fragment's injected members; the base class calls it at most once per instance.
   */
  void inject(UserInviteDialogFragment fragment);
}
