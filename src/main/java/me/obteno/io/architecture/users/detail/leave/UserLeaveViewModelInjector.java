/*
 * Writes the leave summary use case directly into the view model's field, so it can be set after
 * construction.
 */
package me.obteno.io.architecture.users.detail.leave;

import me.obteno.io.architecture.leave.domain.usecase.GetUserLeaveSummary;

public abstract class UserLeaveViewModelInjector {

   public static void setSummary(UserLeaveViewModel model, GetUserLeaveSummary summary) {
      model.userLeaveSummaryUseCase = summary;
   }
}
