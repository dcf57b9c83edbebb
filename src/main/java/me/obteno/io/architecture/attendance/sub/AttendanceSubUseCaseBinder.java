/*
 * Stores the report use case directly in the sub view model's field, replacing any value set
 * before.
 */
package me.obteno.io.architecture.attendance.sub;

import me.obteno.domain.usecase.attendance.GetAttendanceReportUseCase;

public abstract class AttendanceSubUseCaseBinder {
    public static void bindUseCase(AttendanceSubViewModel viewModel, GetAttendanceReportUseCase reportUseCase){
        viewModel.getAttendanceReportUseCase=reportUseCase;
    }
}
