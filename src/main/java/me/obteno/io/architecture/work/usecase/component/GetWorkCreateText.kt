/*
 * Builds the editing widgets for a text work: the shared header, followed by a number-range
 * checkbox filled in from the Work.Text's numeric-only flag and its optional min and max bounds.
 */
package me.obteno.io.architecture.work.usecase.component

import app.result.ApiResult
import app.resources2.StringIds
import app.resources2.ViewIds
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.IOApp
import me.obteno.io.architecture.widget.common.NumberRangeCheckBoxWidget
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.Work
import me.obteno.io.cps.R

class GetWorkCreateText @Inject constructor() : GetWorkCreateBaseUseCase<GetWorkCreateText.TextParams, List<Widget>>() {
    override suspend fun invoke(params: TextParams): ApiResult<List<Widget>> {
        // The localized context is fetched once here and reused for the checkbox label.
        val context = IOApp.getLocalizedContext()

        val widgets = mutableListOf<Widget>()

        widgets.add(
                getHeaderWidget(params.text, params.isHighlighted)
        )

        widgets.add(
                NumberRangeCheckBoxWidget().apply {
                    margin = arrayOf(30, 12, 30, 0)
                    label = context.getString(R.string.number_only)
                    labelColor = R.color.label_text
                    isChecked.value = params.text.isNumberOnly
                    // A null bound leaves the field value null rather than the text "null",
                    // because of the safe-call toString.
                    minValue.value = params.text.min?.toString()
                    maxValue.value = params.text.max?.toString()
                    // The range is marked done when either bound is set: min=5 with max=null gives
                    // true, and both null gives false.
                    doneRange = params.text.min != null || params.text.max != null
                }
        )

        return ApiResult.Success(widgets)
    }

    class TextParams(val text: Work.Text, val isHighlighted: Boolean) : UseCase.RequestValues
}
