/*
 * Lists the inputs the edit screen handles: user actions such as picking a zone, refreshing, going
 * back and confirming or cancelling a save, plus the loading, success and error results of the
 * offset load and the save.
 */
package client.timezone.edit

import timezone.TimeZoneOffset

internal sealed interface Event {

    data class TimeZoneSelected(
        val checkedTimeZone: String,
    ) : Event

    data class InitializingTimeZone(
        val timeZone: String,
    ) : Event

    data object Refresh : Event

    data object Back : Event

    data object SaveButtonClicked : Event

    data object SaveConfirmed : Event

    data object SaveCanceled : Event

    /**
     * Takes a country code and a zone, while the matching side effect takes only the zone.
     */
    data class LoadTimeZoneOffset(
        val countryCode: String,
        val timeZone: String,
    ) : Event

    data class LoadTimeZoneSuccess(
        val timeZones: List<TimeZoneOffset>,
    ) : Event

    data object LoadTimeZoneLoading : Event

    data object LoadTimeZoneError : Event

    data object SaveLoading: Event

    data object SaveSuccess: Event

    data object SaveError: Event

}
