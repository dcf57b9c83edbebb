package me.obteno.io.feature.schedule.calendar

import kotlinx.coroutines.CoroutineScope
import me.obteno.domain.usecase.user.CheckBasicWorkScheduleEditPermission
import me.obteno.domain.usecase.user.GetUserMaternities
import app.result.ApiResult

internal class ScheduleCalendarScreenViewModelClosure1x1(
	private val viewModel: ScheduleCalendarScreenViewModel
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// The permission check runs first, so the editable flag is set before edit schedules are
		// emitted.
		when (val result = viewModel.checkBasicWorkScheduleEditPermission(
			CheckBasicWorkScheduleEditPermission.RequestValues(
				userId = viewModel.config.userId
			)
		)) {
			is ApiResult.Success -> {
				// An empty permission list counts as not editable
				viewModel.isInitializedState.value = result.data.firstOrNull()?.scheduleEditable == true
			}

			is ApiResult.Error -> {
			}
		}
		// Maternity data is loaded and emitted whether the permission check succeeded or failed; a
		// failed check leaves the initialized state unchanged.
		viewModel.getUserMaternities(
			GetUserMaternities.RequestValues(
				userId = viewModel.config.userId
			)
		).also {
			viewModel.maternitiesState.emit(it)
		}
    }
}
