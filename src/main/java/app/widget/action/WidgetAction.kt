/*
 * The closed set of events a widget screen can handle: a loaded success state, commands to
 * refresh, reorder or switch a type's active status, and user clicks. Being sealed, a when over it
 * can be exhaustive.
 */
package app.widget.action

import app.schedule.state.ScheduleState

sealed interface WidgetAction {
    data class Loaded(val uiState: ScheduleState.Success) : WidgetAction

    data class Refresh(val moveToActive: Boolean) : WidgetAction
    data class Reorder(val typeIdList: List<String>) : WidgetAction
    data class ChangeStatusToActive(val typeId: String) : WidgetAction
    data class ChangeStatusToInActive(val typeId: String) : WidgetAction

    data class ClickAvatar(val userId: String) : WidgetAction
    data class ClickActiveStatusChange(
        val typeId: String,
        val currentActiveStatus: Boolean
    ) : WidgetAction

    /**
     * typeId is nullable, so an edit click may carry no type.
     */
    data class ClickEdit(val typeId: String?) : WidgetAction
    data object ClickReorder : WidgetAction
    data object ClickClose : WidgetAction

    data object ClickAdd : WidgetAction
    data object ClickActiveTypes : WidgetAction
    data object ClickInActiveTypes : WidgetAction
}
