/*
 * Declares the Hilt entry point, installed in the fragment component, that HiltStaffTaskFragment
 * casts its generated component to when it injects a StaffTaskFragment.
 */
package me.obteno.io.architecture.staff.task;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StaffTaskFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StaffTaskFragmentEntryPoint {
  void injectStaffTaskFragment(StaffTaskFragment fragment);
}
