/*
 * Hilt entry point in the fragment component for the attendance trace dialog; its base class casts
 * the generated component to this interface and injects once, on first attach.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AttendanceTraceDialogFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface AttendanceTraceDialogEntryPoint {
  void inject(AttendanceTraceDialogFragment attendanceTraceDialogFragment);
}
