/*
 * Stores the given use case in the view model's getUserAttendanceHistories field, overwriting any
 * earlier value, null included.
 */
package me.obteno.io.architecture.users.detail.workhistory;

import me.obteno.io.architecture.users.detail.domain.usecase.GetUserAttendanceHistories;

public abstract class MyWorkHistoryUseCaseBinder {
    public static void bindUseCase(MyWorkHistoryViewModel viewModel, GetUserAttendanceHistories useCase) {
        viewModel.getUserAttendanceHistories = useCase;
    }
}
