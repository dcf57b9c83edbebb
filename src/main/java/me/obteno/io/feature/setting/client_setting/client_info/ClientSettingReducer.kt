package me.obteno.io.feature.setting.client_setting.client_info

import clientsetting.ClientSettingAction
import clientsetting.ClientSettingEffect
import clientsetting.ClientSettingState
import me.obteno.io.feature.setting.client_setting.client_info.state.ReduceResult
import me.obteno.io.feature.setting.client_setting.client_info.state.StateReducer

/**
 * Client information screen: loading goes through the view model (LoadData, Refresh), the Show
 * actions open the edit screens with the values the loaded client info holds; before it has
 * loaded they do nothing.
 */
class ClientSettingReducer : StateReducer<ClientSettingState, ClientSettingAction, ClientSettingEffect>() {

    override fun reduce(
        currentState: ClientSettingState,
        event: ClientSettingAction,
    ): ReduceResult<ClientSettingState, ClientSettingEffect> = when (event) {
        ClientSettingAction.Back -> updateStateWithEffect(currentState, ClientSettingEffect.Finish)

        ClientSettingAction.Load -> updateStateWithEffect(currentState, ClientSettingEffect.LoadData)

        ClientSettingAction.Refresh -> updateStateWithEffect(currentState, ClientSettingEffect.Refresh)

        ClientSettingAction.Loading -> updateState(ClientSettingState.Loading)

        ClientSettingAction.LoadedError -> updateState(ClientSettingState.Error)

        is ClientSettingAction.LoadedSuccess -> updateState(ClientSettingState.Success(event.data))

        ClientSettingAction.ShowClientTitleSetting -> withClientInfo(currentState) {
            ClientSettingEffect.NavigateToTitleSetting(it.clientTitle)
        }

        ClientSettingAction.ShowCurrencySetting -> withClientInfo(currentState) {
            ClientSettingEffect.NavigateToCurrencySetting(it.countryName, it.currency)
        }

        ClientSettingAction.ShowMapTypeSetting -> withClientInfo(currentState) {
            ClientSettingEffect.NavigateToMapTypeSetting(it.mapType.type)
        }

        ClientSettingAction.ShowScheduleWeekStartDay -> withClientInfo(currentState) {
            ClientSettingEffect.NavigateToScheduleWeekStartDay(it.scheduleWeekStartDay?.type ?: "")
        }

        ClientSettingAction.ShowTimeZoneSetting -> withClientInfo(currentState) {
            ClientSettingEffect.NavigateToTimeZoneSetting(it.countryCode, it.timezone)
        }
    }

    private fun withClientInfo(
        currentState: ClientSettingState,
        effect: (clientsetting.ClientInfoUiModel) -> ClientSettingEffect,
    ): ReduceResult<ClientSettingState, ClientSettingEffect> =
        if (currentState is ClientSettingState.Success) {
            updateStateWithEffect(currentState, effect(currentState.clientInfoUiModel))
        } else {
            updateState(currentState)
        }
}
