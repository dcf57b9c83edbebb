/*
 * Assigns the given GetLeaveUsageList to the view model's leaveUsageUseCase field, overwriting
 * whatever it held before.
 */
package me.obteno.io.architecture.leave;

import me.obteno.io.architecture.leave.domain.usecase.GetLeaveUsageList;

public abstract class LeaveHistoryViewModelListInjector {
    public static void setUseCaseOne(LeaveHistoryViewModel viewModel, GetLeaveUsageList parameter) {
        viewModel.leaveUsageUseCase = parameter;
    }
}
