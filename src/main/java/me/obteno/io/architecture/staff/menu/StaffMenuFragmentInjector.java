/*
 * Entry point installed in FragmentComponent. StaffMenuFragmentBase.inject casts the object
 * returned by generatedComponent to this interface and calls inject.
 */
package me.obteno.io.architecture.staff.menu;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StaffMenuFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StaffMenuFragmentInjector {
  void inject(StaffMenuFragment staffMenuFragment);
}
