/*
 * Entry point in the fragment component used by AttendanceUserFragmentHiltBase.inject to populate
 * AttendanceUserFragment.
 */
package me.obteno.io.architecture.attendance.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AttendanceUserFragment.class
)
public interface AttendanceUserFragmentInjector {
  void inject(AttendanceUserFragment attendanceUserFragment);
}
