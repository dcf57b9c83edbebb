/*
 * Defines the closed set of events for editing staff and leader capture restriction options. It
 * covers going back, a save sequence (click, then confirm or cancel, then loading, success or
 * error), the starting option values, and changes to either role's option.
 */
package Se

import me.obteno.io.feature.setting.client_setting.client_security.model.enums.EnableOptionUiType

/**
 * Being sealed, a when over these events can be exhaustive without an else branch.
 */
sealed interface EditCaptureRestrictionEvent {
    data object Back : EditCaptureRestrictionEvent
    data object SaveButtonClicked : EditCaptureRestrictionEvent
    data object SaveConfirmed : EditCaptureRestrictionEvent
    data object SaveCanceled : EditCaptureRestrictionEvent
    data object SaveLoading : EditCaptureRestrictionEvent
    data object SaveSuccess : EditCaptureRestrictionEvent
    data object SaveError : EditCaptureRestrictionEvent
    data class InitializingCaptureRestriction(
        val staffEnableOption: EnableOptionUiType,
        val leaderEnableOption: EnableOptionUiType,
    ) : EditCaptureRestrictionEvent

    data class StaffCaptureEnableOptionChanged(
        val enableOption: EnableOptionUiType,
    ) : EditCaptureRestrictionEvent

    data class LeaderCaptureEnableOptionChanged(
        val enableOption: EnableOptionUiType,
    ) : EditCaptureRestrictionEvent
}
