/*
 * Immutable screen state for the download restriction editor, holding each role's initial and
 * selected option plus the save flags; every field defaults to DISABLE or false.
 */
package app.documentdownload.restriction

import me.obteno.io.feature.setting.client_setting.client_security.model.enums.EnableOptionUiType
import ui.Navigation

/**
 * saveEnabled is its own stored flag and is not derived from the options in this class.
 */
data class EditDocumentDownloadRestrictionUiState(
	val initialStaffEnableOption: EnableOptionUiType = EnableOptionUiType.DISABLE,
	val initialLeaderEnableOption: EnableOptionUiType = EnableOptionUiType.DISABLE,
	val selectedStaffEnableOption: EnableOptionUiType = EnableOptionUiType.DISABLE,
	val selectedLeaderEnableOption: EnableOptionUiType = EnableOptionUiType.DISABLE,
	val isSaveLoading: Boolean = false,
	val isSaveSuccess: Boolean = false,
	val isSaveError: Boolean = false,
	val saveEnabled: Boolean = false,
) : Navigation.LoadedUiState
