/*
 * Lists the events of the edit-operator search screen; because the sealed interface extends
 * Navigation.NavigationTarget, every case can also be used as that type.
 */
package feature.editoperator

import ui.Navigation

sealed interface SearchEvent : Navigation.NavigationTarget {
    data object LoadData : SearchEvent
    data object Search : SearchEvent
    data object Refresh : SearchEvent
    data object ScrollToTop : SearchEvent
    /**
     * Carries the query text to be stored; two instances are equal when their text is equal.
     */
    data class SaveSearchQueryToStateHandle(val query: String) : SearchEvent
    data object ShowTooltipPopup : SearchEvent
    data object CloseTooltipPopup : SearchEvent
    data object NavigateAddOperator : SearchEvent
    data object ShowDeleteConfirmPopup : SearchEvent
    data object CloseDeleteConfirmPopup : SearchEvent
    data class ShowProfilePopup(val user: EditOperatorUiState.OperatorUiModel) : SearchEvent
    data class NavigateUserDetail(val userId: String) : SearchEvent
    data object ShowAddSuccessTipPopup : SearchEvent
    data object CloseAddSuccessTipPopup : SearchEvent
    data object Finish : SearchEvent
    data object Remove : SearchEvent
    /**
     * Carries an Int identifier, not the message text itself.
     */
    data class ShowToastMessage(val messageId: Int) : SearchEvent
}
