/*
 * Removes one input row from a work-creation widget list and returns adapter actions that mirror
 * each change in the order it was made. The caller's list is mutated in place, so each action
 * index refers to the list as it stands after the preceding steps. After the removal, at least one
 * row is kept undeletable. The etc option is shown again when a non-editable row was removed. An
 * add widget is appended when none exists and the row count is under the work type's limit. Action
 * codes are 0 inserted, 1 changed and 2 removed.
 */
package me.obteno.io.architecture.work.usecase.component

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.create.WorkCreateAddWidget
import me.obteno.io.architecture.widget.work.create.WorkCreateInputWidget
import me.obteno.io.architecture.work.WorkType
import app.resources2.StringIds
import me.obteno.io.cps.R

class RemoveWorkCreateInputWidget @Inject constructor() : UseCase<RemoveWorkCreateInputWidget.RemoveWorkCreateInputWidgetRequest, List<AdapterAction>>() {

    class RemoveWorkCreateInputWidgetRequest(val widgets: ArrayList<Widget>, val target: WorkCreateInputWidget, val workType: WorkType) : RequestValues

    override suspend fun invoke(requestValues: RemoveWorkCreateInputWidgetRequest): ApiResult<List<AdapterAction>> {
        val widgets = requestValues.widgets
        val target = requestValues.target
        // Membership is checked by equality, but the removal below takes the last widget carrying
        // the target's id.
        return if (widgets.contains(target).not()) {
            ApiResult.Error(statusCode = "RemoveWorkInputWidget target not exist")
        } else {
            val actions = arrayListOf<AdapterAction>()
            val index = widgets.indexOfLast { it.id == target.id }
            widgets.removeAt(index)
            // 2: removed
            actions.add(AdapterAction(2, index))

            // Example: with header, A, B, add, removing A at 1 gives removed(1); B is then the
            // only input left, becomes undeletable and yields changed(1).
            widgets.filterIsInstance<WorkCreateInputWidget>().apply {
                // 활성 최소 개수 조건 처리
                if (size == 1) {
                    last().run {
                        deletable = false
                        // 1: changed
                        actions.add(AdapterAction(1, widgets.indexOf(this)))
                    }
                }
            }

            // 편집모드가 아닌 경우에만 [기타] 영역 처리
            if (!target.editable) {
                // [기타] 항목이 없으면 [기타] 영역 활성화 처리
                widgets.findLast { it is WorkCreateAddWidget }?.apply {
                    (this as WorkCreateAddWidget).visibleAddEtc = true
                    // This runs only if an add widget is already present, while the block below
                    // adds one only when none is, so at most one of the two touches an add widget.
                    actions.add(AdapterAction(1, widgets.indexOf(this)))
                }
            }

            widgets.filterIsInstance<WorkCreateInputWidget>().size.let { size ->
                val existEtc = widgets.any { it is WorkCreateAddWidget }
                // Choice and simple-checklist types stop offering an add widget at 200 rows; other
                // types are unlimited.
                val activeUpperLimit = when (requestValues.workType) {
                    WorkType.CHOICE_SINGLE, WorkType.CHOICE_MULTI, WorkType.SIMPLE_CHECKLIST -> 200
                    else -> Int.MAX_VALUE
                }

                if (size < activeUpperLimit && existEtc.not()) {
                    widgets.add(WorkCreateAddWidget().apply {
                        margin = arrayOf(20, 10, 20, 0)
                        padding = arrayOf(10, 10, 10, 10)
                        addLabel = when (requestValues.workType) {
                            WorkType.SIMPLE_CHECKLIST -> IOApp.getLocalizedContext().getString(R.string.addItem)
                            else -> IOApp.getLocalizedContext().getString(R.string.addOption)
                        }
                        visibleAddEtc = when (requestValues.workType) {
                            WorkType.CHOICE_SINGLE, WorkType.CHOICE_MULTI -> {
                                // The etc option is offered only for choice types, and only when
                                // no non-editable input row remains in the list.
                                widgets.none { widget -> widget is WorkCreateInputWidget && widget.editable.not() }
                            }
                            else -> false
                        }
                    })
                    // 0: inserted
                    actions.add(AdapterAction(0, widgets.size - 1))
                }
            }

            ApiResult.Success(actions)
        }
    }
}
