/*
 * Inserts a batch of direction widgets into the caller's list and records each change as an
 * adapter action. It first drops the last empty placeholder, then places the new widgets before
 * the last button, and finally marks the first direction header as deletable. The steps run in
 * this order so that each recorded index matches the list left by the step before it.
 */
package me.obteno.io.architecture.work.usecase

import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.widget.common.ButtonWidget
import me.obteno.io.architecture.widget.common.EmptyWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.direction.WorkDirectionHeaderWidget
import me.obteno.io.architecture.work.Work
import app.result.ApiResult

class AddWorkDirectionWidgets @Inject constructor(
) : UseCase<AddWorkDirectionWidgets.AddWorkDirectionWidgetsParams,
        List<AdapterAction>>() {

    override suspend fun invoke(params: AddWorkDirectionWidgetsParams): ApiResult<List<AdapterAction>> {
        val actions = ArrayList<AdapterAction>()

        // Remove empty field widget
        val emptyFieldWidgetIndex = params.widgets.indexOfLast { widget ->
                widget is EmptyWidget
        }.takeIf { it >= 0 }

        emptyFieldWidgetIndex?.let {
            params.widgets.removeAt(it)
            // Action type 2: removed
            actions.add(AdapterAction(2, it))
        }

        // Add insert target widgets
        val lastImagePicker = params.widgets.indexOfLast {
            it is ButtonWidget
        }.takeIf { it >= 0 }

        // The button index is looked up after the placeholder is removed, so it already reflects
        // that shift. Example: [Header, Field, Button, Empty] loses Empty at 3, which leaves
        // Button at 2. Two inserted widgets then land at 2 and 3, and the button moves to 4.
        lastImagePicker?.let {
            params.widgets.addAll(it, params.inserted)
            // Action type 0: inserted
            actions.add(AdapterAction(0, it, params.inserted.size))
        }

        // Set deletable header toolbar
        params.widgets.filter { widget ->
            widget is WorkDirectionHeaderWidget
        }.map {
            // first() throws when the list holds no header. The changed action is added only when
            // the flag actually flips.
            it as WorkDirectionHeaderWidget
        }.first().let { widget ->
            if (!widget.deletable) {
                widget.deletable = true
                // Action type 1: changed
                actions.add(AdapterAction(1, params.widgets.indexOf(widget)))
            }
        }


        // An error result means no placeholder, button or header flag was changed.
        if (actions.isEmpty()) return ApiResult.Error("do not anything")
        return ApiResult.Success(actions)
    }

    class AddWorkDirectionWidgetsParams(
        val widgets: ArrayList<Widget>,
        val inserted: List<Widget>,
        val target: Work
    ) : UseCase.RequestValues
}
