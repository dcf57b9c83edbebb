package me.obteno.design_system

/**
 * State of an input or content area: Default (nothing yet), Empty, Loading, or Error with the
 * message to show.
 */
sealed class UiState {
    data object Default : UiState()
    data object Empty : UiState()
    data object Loading : UiState()
    data class Error(val message: String) : UiState()
}
