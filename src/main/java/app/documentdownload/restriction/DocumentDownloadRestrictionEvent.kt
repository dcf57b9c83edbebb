/*
 * Closed set of events for editing the staff and leader document download restriction options. One
 * event sets both starting options, two others each change one role's option, and the save events
 * cover the click, cancel or confirm, then loading, success or error.
 */
package app.documentdownload.restriction

import me.obteno.io.feature.setting.client_setting.client_security.model.enums.EnableOptionUiType

sealed interface DocumentDownloadRestrictionEvent {
	data object Back : DocumentDownloadRestrictionEvent
	/**
	 * Delivers both roles' options together in a single event.
	 */
	data class InitializingDocumentDownloadRestriction(
		val staffEnableOption: EnableOptionUiType,
		val leaderEnableOption: EnableOptionUiType
	) : DocumentDownloadRestrictionEvent
	data class StaffCaptureEnableOptionChanged(val enableOption: EnableOptionUiType) : DocumentDownloadRestrictionEvent
	data class LeaderCaptureEnableOptionChanged(val enableOption: EnableOptionUiType) : DocumentDownloadRestrictionEvent
	data object SaveButtonClicked : DocumentDownloadRestrictionEvent
	data object SaveCanceled : DocumentDownloadRestrictionEvent
	data object SaveConfirmed : DocumentDownloadRestrictionEvent
	data object SaveLoading : DocumentDownloadRestrictionEvent
	data object SaveSuccess : DocumentDownloadRestrictionEvent
	data object SaveError : DocumentDownloadRestrictionEvent
}
