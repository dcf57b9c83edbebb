package me.obteno.io.architecture.todo.leader.create

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.work.usecase.AddWorkDirectionAddButton
import me.obteno.io.architecture.work.usecase.FocusOffWorkDirectionWidgets
import me.obteno.io.architecture.work.usecase.FocusOnWorkDirectionWidgets
import me.obteno.io.architecture.work.usecase.RemoveWorkDirectionAddButton

/** Moves the focus to the widget with [id] and publishes the updated widget list. */
internal class TodoCreateTaskViewModelUpdateWidgetClickListenerUpdateFocusClosure(
    private val viewModel: TodoCreateTaskViewModel,
    private val id: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a current widget list, nothing changes, including focusedId.
        val widgets = viewModel.widgetsData.value ?: return
        // Focus is removed from the old focusedId first, before focusedId is overwritten two lines
        // below.
        viewModel.handleResult(viewModel.focusOffWorkDirectionWidgets(FocusOffWorkDirectionWidgets.FocusOffWorkDirectionWidgetsParams(widgets, viewModel.focusedId)))
        // Each use case gets the same list, and its result goes through handleResult before
        // the next step. The order is: clear old focus, drop the add button, focus the new id,
        // then add the button for it.
        viewModel.handleResult(viewModel.removeWorkDirectionAddButton(RemoveWorkDirectionAddButton.RemoveWorkDirectionAddButtonInput(widgets)))
        viewModel.handleResult(viewModel.focusOnWorkDirectionWidgets(FocusOnWorkDirectionWidgets.FocusOnWorkDirectionWidgetsParams(widgets, id)))
        viewModel.handleResult(viewModel.addWorkDirectionAddButton(AddWorkDirectionAddButton.AddWorkDirectionAddButtonParams(widgets, id)))
        viewModel.focusedId = id
        // The list is published only after focusedId is updated, so observers see the new focus.
        viewModel.widgetsData.value = widgets
    }
}
