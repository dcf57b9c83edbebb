/*
 * Inserts an add-work-direction button just after the last widget whose id equals the target id,
 * and reports that insertion as an adapter action. The change is made in the caller's widget list
 * itself, so the returned index refers to the list after the insertion.
 */
package me.obteno.io.architecture.work.usecase

import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.colorizeSpannable
import me.obteno.io.architecture.ext.createSizedText
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.widget.common.ButtonWidget
import me.obteno.io.architecture.widget.utils.Widget
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.result.ApiResult
import app.input.Dimens
import me.obteno.io.cps.R

class AddWorkDirectionAddButton @Inject constructor(
) : UseCase<AddWorkDirectionAddButton.AddWorkDirectionAddButtonParams,
        List<AdapterAction>>() {

    override suspend fun invoke(params: AddWorkDirectionAddButtonParams): ApiResult<List<AdapterAction>> {
        val actions = ArrayList<AdapterAction>()

        // Collects every widget whose id equals targetId and keeps the last one. last() throws
        // when nothing matches, so a widget with that id must already be in the list. Example:
        // matches at indices 2 and 5 give an insertion index of 6.
        val lastFieldTextIndex = ArrayList<Widget>().apply {
            params.widgets.forEach {
                if (it.id == params.targetId) {
                    add(it)
                }
            }
        }.last().let { params.widgets.indexOf(it) + 1 }

        // Add text button widget
        params.widgets.add(
            lastFieldTextIndex,
            ButtonWidget().apply {
                margin = arrayOf(
                    20,
                    0,
                    20,
                    40
                )
                buttonPadding = arrayOf(
                    20,
                    12,
                    20,
                    12
                )
                buttonBackgroundColor = R.color.widgetBackground
                startIcon = R.drawable.addIcon
                buttonRadius = 12
                // The localized label is passed through the sizing extension and then the
                // colouring extension before it is set as the button text.
                text = IOApp.getLocalizedContext().getString(R.string.addWorkDirection)
                    .createSizedText(Dimens.buttonTextSize)
                    .colorizeSpannable(R.color.buttonText)
            }
        )
        // Action type 0: inserted
        actions.add(AdapterAction(0, lastFieldTextIndex))


        if (actions.isEmpty()) return ApiResult.Error("do not anything")
        return ApiResult.Success(actions)
    }

    /**
     * widgets is the list the caller keeps, and the button is added to it directly.
     */
    class AddWorkDirectionAddButtonParams(
        val widgets: ArrayList<Widget>,
        val targetId: String?
    ) : UseCase.RequestValues
}
