/*
 * Entry point in the fragment component through which AttendanceDetailDialogHiltBase.inject fills
 * the dialog's injected fields.
 */
package me.obteno.io.architecture.attendance.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AttendanceDetailDialogFragment.class
)
public interface AttendanceDetailDialogInjector {
  void inject(AttendanceDetailDialogFragment attendanceDetailDialogFragment);
}
