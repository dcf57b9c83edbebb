/*
 * Assigns the GetAttendanceUsers use case straight into the view model's field, overwriting any
 * earlier value.
 */
package me.obteno.io.architecture.attendance.detail;

import me.obteno.io.architecture.attendance.domain.usecase.GetAttendanceUsers;

public abstract class AttendanceUserUseCaseBinder {
    public static void bindUseCase(AttendanceUserViewModel viewModel, GetAttendanceUsers useCase){
        viewModel.getAttendanceUsers=useCase;
    };
}
