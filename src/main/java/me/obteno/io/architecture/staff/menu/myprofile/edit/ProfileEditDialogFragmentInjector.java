/*
 * Entry point that lets the fragment component fill the injected fields of a
 * ProfileEditDialogFragment.
 */
package me.obteno.io.architecture.staff.menu.myprofile.edit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ProfileEditDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ProfileEditDialogFragmentInjector {
  /**
   * Receives this, cast to the concrete subclass, from inject.
   */
  void injectProfileEditDialogFragment(ProfileEditDialogFragment unsafeCasted);
}
