/*
 * Assigns the given GetUserLeaveSummary to the view model's getUserLeaveInfo field, overwriting
 * any earlier value.
 */
package me.obteno.io.architecture.leave;

import me.obteno.io.architecture.leave.domain.usecase.GetUserLeaveSummary;

public abstract class LeaveMainViewModelSummaryInjector {
    public static void setUseCaseOne(LeaveMainViewModel viewModel, GetUserLeaveSummary parameter) {
        viewModel.getUserLeaveInfo = parameter;
    }
}
