/*
 * Hilt entry point in the fragment component for the staff home fragment; its base class casts the
 * generated component to this interface and calls inject once, on first attach.
 */
package me.obteno.io.architecture.staff.home;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StaffHomeFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface StaffHomeFragmentEntryPoint {
  void inject(StaffHomeFragment staffHomeFragment);
}
