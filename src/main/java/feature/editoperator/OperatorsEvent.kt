/*
 * Defines the closed set of events for the edit-operator feature as a sealed interface, so a
 * `when` over OperatorsEvent can be exhaustive and adding a subtype forces every such branch to
 * handle it. Most cases are stateless data objects, and the few that carry a payload are data
 * classes.
 */
package feature.editoperator

sealed interface OperatorsEvent {
    data object Load : OperatorsEvent
    data object Search : OperatorsEvent
    data object Refresh : OperatorsEvent
    data object ScrollToTop : OperatorsEvent
    /**
     * Data class, so two ChangeQuery values with the same text compare equal.
     */
    data class ChangeQuery(val query: String) : OperatorsEvent
    data object ShowTooltip : OperatorsEvent
    data object ConfirmTooltip : OperatorsEvent
    data class ToggleOperatorSelection(val id: String) : OperatorsEvent
    data object EnterSelectionMode : OperatorsEvent
    data object ExitSelectionMode : OperatorsEvent
    data object ShowAddOperator : OperatorsEvent
    data object ClickDeleteOperatorButton : OperatorsEvent
    data object DeleteQuery : OperatorsEvent
    data object DeleteConfirm : OperatorsEvent
    data object DeleteCancel : OperatorsEvent
    data object DeleteOperatorAtLeastOneRequiredFailed : OperatorsEvent
    data object OperatorAssignmentNotAllowedFailed : OperatorsEvent
    /**
     * Carries the whole UI model rather than just an id, unlike ShowUserDetail below.
     */
    data class ShowProfilePopup(val user: EditOperatorUiState.OperatorUiModel) : OperatorsEvent
    data class ShowUserDetail(val userId: String) : OperatorsEvent
    data object AddOperatorsLoading : OperatorsEvent
    data object AddOperatorsSuccess : OperatorsEvent
    data object AddOperatorsError : OperatorsEvent
    data object DeleteOperatorsLoading : OperatorsEvent
    data object DeleteOperatorsSuccess : OperatorsEvent
    data object DeleteOperatorsError : OperatorsEvent
    data object ConfirmAddOperatorTip : OperatorsEvent
    data object LoadedOperatorLoading : OperatorsEvent
    /**
     * The only load outcome that carries a number; the empty outcome is its own case.
     */
    data class LoadedOperatorSuccess(val totalCount: Int) : OperatorsEvent
    data object LoadedOperatorEmpty : OperatorsEvent
    data object LoadedOperatorError : OperatorsEvent
    data object Back : OperatorsEvent
}
