/*
 * Entry point in the fragment component that performs field injection into a
 * MyProfileDialogFragment.
 */
package me.obteno.io.architecture.staff.menu.myprofile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyProfileDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MyProfileDialogFragmentInjector {
  /**
   * Called with this as the argument once per fragment, from inject.
   */
  void injectMyProfileDialogFragment(MyProfileDialogFragment unsafeCasted);
}
