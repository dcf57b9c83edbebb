/*
 * Declares the method that HiltUserAddDialogFragment.inject reaches by casting its generated
 * fragment component to this interface.
 */
package me.obteno.io.architecture.users.edit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Fragment component entry point that injects {@link UserAddDialogFragment}.
 */
@OriginatingElement(
    topLevelClass = UserAddDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UserAddDialogInjector {
  /**
   * Fills the fragment's injected members; the base class calls it at most once per instance.
   */
  void inject(UserAddDialogFragment fragment);
}
