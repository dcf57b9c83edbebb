/*
 * Hilt entry point installed in FragmentComponent; the base fragment's inject() calls its
 * injectFragment method to fill the fields of AttendanceTraceEditDialogFragment.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AttendanceTraceEditDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AttendanceTraceEditEntryPoint {
  void injectFragment(AttendanceTraceEditDialogFragment fragment);
}
