/*
 * Builds the editing widgets for a simple check list. The list starts with the shared header from
 * getHeaderWidget and a divider. Next comes one input widget per existing check item, or a single
 * empty input when the item list is null. An add widget closes the list while there are fewer than
 * 200 items. The result is always wrapped in ApiResult.Success, and an empty but non-null item
 * list produces no input widget, because only null triggers the fallback after forEach.
 */
package me.obteno.io.architecture.work.usecase.component

import androidx.core.content.ContextCompat
import app.result.ApiResult
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.util.ServerClock
import java.util.UUID
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.common.DividerWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.create.WorkCreateAddWidget
import me.obteno.io.architecture.widget.work.create.WorkCreateInputWidget
import me.obteno.io.architecture.work.Work
import me.obteno.io.cps.R

class GetWorkCreateSimpleCheck @Inject constructor() : GetWorkCreateBaseUseCase<GetWorkCreateSimpleCheck.SimpleCheckParams, List<Widget>>() {
    override suspend fun invoke(params: SimpleCheckParams): ApiResult<List<Widget>> {
        val widgets = mutableListOf<Widget>()

        widgets.add(
                getHeaderWidget(params.simpleCheckList, params.isHighlighted)
        )

        widgets.add(
                DividerWidget().apply {
                    margin = arrayOf(20, 20, 20, 20)
                    color = R.color.divider
                }
        )

        // A null item list counts as 0. The count drives both the deletable flag on each input and
        // whether the add widget appears.
        val count = params.simpleCheckList.checkItems?.size ?: 0
        params.simpleCheckList.checkItems?.forEach {
            widgets.add(
                    WorkCreateInputWidget().apply {
                        // Each input gets a random UUID, so inputs created within the same
                        // millisecond still get distinct ids.
                        id = UUID.randomUUID().toString()
                        margin = arrayOf(20, 0, 20, 10)
                        // Inputs are deletable only when more than one item exists, so a lone
                        // input cannot be removed: 1 item gives false, 2 items give true.
                        deletable = count > 1
                        drawableStart = ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.input_item_icon)
                        content.value = it
                    }
            )
        } ?: widgets.add(
                // No items yet: start with a single empty input
                WorkCreateInputWidget().apply {
                    // The fallback input takes its id from the server clock's current milliseconds
                    // rather than from a UUID.
                    id = ServerClock.instance.now().millis.toString()
                    margin = arrayOf(20, 0, 20, 10)
                    deletable = false
                    drawableStart = ContextCompat.getDrawable(IOApp.getLocalizedContext(), R.drawable.input_item_icon)
                }
        )

        // The add widget appears for counts 0 through 199 and is left out at 200 or more. A null
        // item list counts as 0, so it still gets the add widget.
        if (count < 200) {
            widgets.add(
                    WorkCreateAddWidget().apply {
                        margin = arrayOf(20, 10, 20, 0)
                        padding = arrayOf(10, 10, 10, 10)
                        addLabel = IOApp.getLocalizedContext().getString(R.string.add_item)
                    }
            )
        }

        return ApiResult.Success(widgets)
    }

    /**
     * Carries the check list to render and whether its header should be drawn highlighted.
     */
    class SimpleCheckParams(val simpleCheckList: Work.SimpleCheckList, val isHighlighted: Boolean) : UseCase.RequestValues
}
