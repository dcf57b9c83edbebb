package me.obteno.io.feature.setting.client_setting.client_info.client_country_currency.state

import me.obteno.io.feature.setting.client_setting.client_info.state.ReduceResult
import me.obteno.io.feature.setting.client_setting.client_info.state.StateReducer

class EditCountryCurrencyReducer :
    StateReducer<EditCountryCurrencyUiState, EditCountryCurrencyEvent, EditCountryCurrencySideEffect>() {

    override fun reduce(
        currentState: EditCountryCurrencyUiState,
        event: EditCountryCurrencyEvent,
    ): ReduceResult<EditCountryCurrencyUiState, EditCountryCurrencySideEffect> = when (event) {
        is EditCountryCurrencyEvent.Init -> updateState(
            currentState.copy(countryName = event.countryName, currency = event.currency)
        )

        EditCountryCurrencyEvent.Back -> updateStateWithEffect(
            currentState,
            EditCountryCurrencySideEffect.NavigateBack,
        )
    }
}
