/*
 * Entry point in the fragment component that AttendanceSubFragmentHiltBase.inject uses to fill
 * AttendanceSubFragment's fields.
 */
package me.obteno.io.architecture.attendance.sub;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AttendanceSubFragment.class
)
public interface AttendanceSubFragmentInjector {
  void inject(AttendanceSubFragment attendanceSubFragment);
}
