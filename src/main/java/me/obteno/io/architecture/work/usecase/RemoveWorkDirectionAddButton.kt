/*
 * Removes the last ButtonWidget from the widget list in place and returns a single adapter action
 * describing that removal.
 */
package me.obteno.io.architecture.work.usecase

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.widget.common.ButtonWidget
import me.obteno.io.architecture.widget.utils.Widget

class RemoveWorkDirectionAddButton @Inject constructor():
    UseCase<RemoveWorkDirectionAddButton.RemoveWorkDirectionAddButtonInput, List<AdapterAction>>() {

    override suspend fun invoke(input: RemoveWorkDirectionAddButtonInput): ApiResult<List<AdapterAction>> {
        val actions = arrayListOf<AdapterAction>()
        // removes the last button and reports its former position
        input.widgets.findLast { it is ButtonWidget }?.let { remove ->
            val i = input.widgets.indexOf(remove).apply {
                input.widgets.remove(remove)
            }
            actions.add(
                AdapterAction(
                    action = 2,
                    index = i
                )
            )
        }
        // When no button is found there is no action, and that is reported as an error rather than
        // as an empty success.
        return if (actions.isNotEmpty()) {
            ApiResult.Success(data = actions)
        } else {
            ApiResult.Error("do not anything")
        }
    }

    /**
     * invoke mutates widgets, so the caller's own list loses the button.
     */
    class RemoveWorkDirectionAddButtonInput(
        val widgets: ArrayList<Widget>
    ) : UseCase.RequestValues
}
