/*
 * One-off results of client settings handling, each usable as a navigation target: closing,
 * reloading, opening a setting screen with its current values, or showing a toast.
 */
package clientsetting

import androidx.annotation.StringRes
import ui.Navigation

sealed interface ClientSettingEffect : Navigation.NavigationTarget {

    data object Finish : ClientSettingEffect

    data object LoadData : ClientSettingEffect

    data object Refresh : ClientSettingEffect

    data class NavigateToTitleSetting(val title: String) : ClientSettingEffect

    data class NavigateToScheduleWeekStartDay(val scheduleWeekStartDayType: String) : ClientSettingEffect

    data class NavigateToMapTypeSetting(val mapType: String) : ClientSettingEffect

    data class NavigateToCurrencySetting(
        val countryName: String,
        val currency: String
    ) : ClientSettingEffect

    data class NavigateToTimeZoneSetting(
        val countryCode: String,
        val timeZone: String
    ) : ClientSettingEffect

    data class ShowToastMessage(@StringRes val messageId: Int) : ClientSettingEffect
}
