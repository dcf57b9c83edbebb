package me.obteno.io.feature.setting.client_setting.client_info.client_country_currency.state

import ui.Navigation

/**
 * The client's country and the currency it uses, as the client information screen passed them.
 */
data class EditCountryCurrencyUiState(
    val countryName: String = "",
    val currency: String = "",
) : Navigation.UiState

sealed interface EditCountryCurrencyEvent {
    data class Init(val countryName: String, val currency: String) : EditCountryCurrencyEvent
    data object Back : EditCountryCurrencyEvent
}

sealed interface EditCountryCurrencySideEffect : Navigation.NavigationTarget {
    data object NavigateBack : EditCountryCurrencySideEffect
}
