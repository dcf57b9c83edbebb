/*
 * Hilt entry point installed in the fragment component. BaseStaffFragment casts its component to
 * this type and calls injectStaffFragment to fill the injected members of a StaffFragment.
 */
package me.obteno.io.architecture.staff;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StaffFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StaffFragmentEntryPoint {
  void injectStaffFragment(StaffFragment staffFragment);
}
