/*
 * Removes every widget whose id equals the given work id from the caller's mutable list. When
 * asked, it also locks the sole remaining direction header. It returns adapter actions for each
 * change, or an error when neither step changed anything.
 */
package me.obteno.io.architecture.work.usecase

import app.result.ApiResult
import me.obteno.domain.usecase.UseCase
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.direction.WorkDirectionHeaderWidget
import javax.inject.Inject

class RemoveWorkDirectionWidgets @Inject constructor(): UseCase<RemoveWorkDirectionWidgets.Input, List<AdapterAction>>() {

    override suspend fun invoke(values: Input): ApiResult<List<AdapterAction>> {

        val actions: ArrayList<AdapterAction> = ArrayList()

        // A null workId matches widgets whose id is null. Example: [header, a(w1), a(w1), b] with
        // workId w1 gives start 1 and an action of (2, 1, 2).
        val remove = values.widgets.filter { it.id == values.workId }
        if (remove.isNotEmpty()) {
            val start = values.widgets.indexOf(remove.first())
            values.widgets.removeAll(remove.toSet())
            actions.add(AdapterAction(2, start, remove.size))
        }

        if (values.deleteHeader) {
            val headers = values.widgets.filter { it is WorkDirectionHeaderWidget }
            // The header is locked only when exactly one is left; with zero or several, no action
            // is added for this step.
            if (headers.size == 1) {
                val header = headers.first() as WorkDirectionHeaderWidget
                header.deletable = false
                actions.add(AdapterAction(1, values.widgets.indexOf(header)))
            }
        }

        if (actions.isEmpty()) return ApiResult.Error("do not anything")

        return ApiResult.Success(actions)
    }

    class Input(val widgets: ArrayList<Widget>, val workId: String?, val deleteHeader: Boolean): UseCase.RequestValues

}
