package me.obteno.io.feature.setting.client_setting.client_security.state

import app.clientconfig.ClientSecureOption

/**
 * Events of the client security screen: loading the options, and the taps on its rows.
 */
sealed interface ClientSecurityEvent {
    data object LoadEvent : ClientSecurityEvent
    data object RefreshEvent : ClientSecurityEvent
    data object LoadingEvent : ClientSecurityEvent
    data object LoadedErrorEvent : ClientSecurityEvent
    data class LoadedSuccessEvent(val data: ClientSecureOption) : ClientSecurityEvent
    data object ShowDashBoardLinkEvent : ClientSecurityEvent
    data object ShowCaptureSettingEvent : ClientSecurityEvent
    data object ShowDocumentDownloadSettingEvent : ClientSecurityEvent
    data object ShowPasswordReminderSettingEvent : ClientSecurityEvent
    data object ShowLinkSharingRestrictionSettingEvent : ClientSecurityEvent
    data object ShowLoginAccessEvent : ClientSecurityEvent
    data object ShowTempPasswordSettingEvent : ClientSecurityEvent
    data object BackEvent : ClientSecurityEvent
}
