/*
 * Replaces, in the caller's list, the widgets whose id equals the target work's id with the update
 * list, placed where the first of them stood, and returns one action from there to the list's end.
 */
package me.obteno.io.architecture.work.usecase

import app.result.ApiResult
import me.obteno.domain.usecase.UseCase
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.Work
import javax.inject.Inject

class UpdateWorkDirectionWidgets @Inject constructor(): UseCase<UpdateWorkDirectionWidgets.Input, List<AdapterAction>>() {

    override suspend fun invoke(values: Input): ApiResult<List<AdapterAction>> {

        val actions: ArrayList<AdapterAction> = ArrayList()

        val target = values.widgets.filter { it.id == values.target.workId }

        val start = values.widgets.indexOf(target.first())
        values.widgets.removeAll(target.toSet())

        values.widgets.addAll(start, values.update)
        // The range runs to the end because every later item shifts; e.g. size 10, two removed at
        // 3, four added gives (1, 3, 9).
        actions.add(AdapterAction(1, start, values.widgets.size - start))

        if (actions.isEmpty()) return ApiResult.Error("do not anything")

        return ApiResult.Success(actions)
    }

    class Input(val widgets: ArrayList<Widget>, val update: List<Widget>, val target: Work): UseCase.RequestValues

}
