/*
 * Screen state as a LoadedUiState: the starting and currently chosen options for staff and
 * leaders, save request flags, and whether saving is allowed.
 */
package Se

import me.obteno.io.feature.setting.client_setting.client_security.model.enums.EnableOptionUiType
import ui.Navigation.LoadedUiState

/**
 * All options default to DISABLE and all flags to false.
 */
data class EditCaptureRestrictionUiState(
    val initialStaffEnableOption: EnableOptionUiType = EnableOptionUiType.DISABLE,
    val initialLeaderEnableOption: EnableOptionUiType = EnableOptionUiType.DISABLE,
    val selectedStaffEnableOption: EnableOptionUiType = EnableOptionUiType.DISABLE,
    val selectedLeaderEnableOption: EnableOptionUiType = EnableOptionUiType.DISABLE,
    val isSaveLoading: Boolean = false,
    val isSaveSuccess: Boolean = false,
    val isSaveError: Boolean = false,
    val saveEnabled: Boolean = false,
) : LoadedUiState
