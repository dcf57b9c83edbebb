/*
 * Lists the events the client settings screen handles: going back, the stages and results of a
 * load, and requests to open each setting.
 */
package clientsetting

sealed interface ClientSettingAction {

    data object Back : ClientSettingAction

    data object Load : ClientSettingAction
    data object Loading : ClientSettingAction
    data object LoadedError : ClientSettingAction
    data object Refresh : ClientSettingAction
    /**
     * Carries the mapped client info produced by a successful load.
     */
    data class LoadedSuccess(val data: ClientInfoUiModel) : ClientSettingAction

    data object ShowClientTitleSetting : ClientSettingAction

    data object ShowCurrencySetting : ClientSettingAction

    data object ShowMapTypeSetting : ClientSettingAction

    data object ShowScheduleWeekStartDay : ClientSettingAction

    data object ShowTimeZoneSetting : ClientSettingAction
}
