/*
 * Closed set of events for a detail screen; being sealed, a when over it can list every case
 * without an else branch.
 */
package app.documentdownload.detail

import dayoff.type.add.DayOffTypeAddUiState

sealed interface DetailEvent {
	/**
	 * Carries a whole day-off type add UI state in one event.
	 */
	data class Loaded(val uiState: DayOffTypeAddUiState) : DetailEvent
	data class ChangeName(val name: String) : DetailEvent
	data class UpdateType(val typeId: String) : DetailEvent
	data class ChangeMemo(val memo: String) : DetailEvent
	data object ClickClose : DetailEvent
	data object ClickConfirm : DetailEvent
	data object ConfirmSave : DetailEvent
}
