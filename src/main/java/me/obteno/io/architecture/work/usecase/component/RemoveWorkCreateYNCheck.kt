/*
 * Removes one yes/no check item from a work-creation widget list, mutating the caller's list, and
 * returns the adapter actions to apply. An item is treated as three consecutive widgets ending
 * with its copy/delete widget. The last remaining item becomes undeletable. If the add widget is
 * missing and fewer than 200 input widgets remain, every item is made copyable and an add widget
 * is appended.
 */
package me.obteno.io.architecture.work.usecase.component

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.IOApp
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.widget.common.YNCheckCopyDeleteWidget
import me.obteno.io.architecture.widget.common.YNCheckInputWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.create.WorkCreateAddWidget
import app.resources2.StringIds
import me.obteno.io.cps.R

class RemoveWorkCreateYNCheck @Inject constructor() : UseCase<RemoveWorkCreateYNCheck.RemoveWorkCreateYNCheckRequest, List<AdapterAction>>() {

    class RemoveWorkCreateYNCheckRequest(val widgets: ArrayList<Widget>, val target: YNCheckCopyDeleteWidget) : RequestValues

    override suspend fun invoke(requestValues: RemoveWorkCreateYNCheckRequest): ApiResult<List<AdapterAction>> {
        val widgets = requestValues.widgets
        val target = requestValues.target
        return if (widgets.contains(target).not()) {
            ApiResult.Error(statusCode = "RemoveWorkInputWidget target not exist")
        } else {
            val actions = arrayListOf<AdapterAction>()
            // Example: a target at index 5 gives start 3, so indices 3, 4 and 5 are removed, with
            // each removeAt shifting the next widget into position 3.
            val start = widgets.indexOf(target) - 2
            repeat(3) {
                widgets.removeAt(start)
            }
            // 2: removed
            actions.add(AdapterAction(2, start, 3))

            widgets.filterIsInstance<YNCheckCopyDeleteWidget>().apply {
                // 활성 최소 개수 조건 처리
                if (size == 1) {
                    last().run {
                        deletable = false
                        // 1: changed
                        actions.add(AdapterAction(1, widgets.indexOf(this)))
                    }
                }
            }

            // Input widgets are counted one per item against the 200 limit.
            widgets.filterIsInstance<YNCheckInputWidget>().size.let { size ->
                val existMore = widgets.any { it is WorkCreateAddWidget }
                val activeUpperLimit = 200

                if (size < activeUpperLimit && existMore.not()) {
                    widgets.filterIsInstance<YNCheckCopyDeleteWidget>().onEach {
                        it.copyable = true
                    }
                    widgets.add(WorkCreateAddWidget().apply {
                        margin = arrayOf(10, 0, 10, 20)
                        padding = arrayOf(10, 10, 10, 10)
                        addLabel = IOApp.getLocalizedContext().getString(R.string.addItem)
                    })

                    // The earlier removed and changed actions are dropped for a single full
                    // update, because the copyable flag was set on every item and the add widget
                    // was appended.
                    actions.apply {
                        clear()
                        // 3: whole list updated
                        add(AdapterAction(3))
                    }
                }
            }

            ApiResult.Success(actions)
        }
    }
}
