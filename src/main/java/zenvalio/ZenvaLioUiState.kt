/*
 * Holds the editing screen's state: the starting name, the current name and three save-status
 * flags.
 */
package zenvalio

import ui.Navigation

data class ZenvaLioUiState(
    val initialClientName: String = "",
    val clientName: String = "",
    val isSaveLoading: Boolean = false,
    val isSaveSuccess: Boolean = false,
    val isSaveError: Boolean = false,
) : Navigation.LoadedUiState
