/*
 * Hilt entry point installed in the activity component; its inject method lets the generated
 * component fill the injected fields of AttendanceApprovalActivity.
 */
package app.di.attendance;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import me.obteno.io.feature.approval.attendance.AttendanceApprovalActivity;

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = AttendanceApprovalActivity.class)
public interface AttendanceApprovalEntryPoint {
  void inject(AttendanceApprovalActivity activity);
}
