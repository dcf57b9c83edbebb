/*
 * Builds the read-only direction view for a barcode work from only the header and the bottom frame
 * of the base class. No divider or body rows sit between them, and the result is always a success.
 */
package me.obteno.io.architecture.work.usecase.component

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.Work

class GetWorkDirectionBarcode @Inject constructor() : GetWorkDirectionBaseUseCase<GetWorkDirectionBarcode.BarcodeParams, List<Widget>>() {
    override suspend fun invoke(params: BarcodeParams): ApiResult<List<Widget>> {
        val widgets = arrayListOf<Widget>()

        widgets.add(
                WorkDirectionHeaderWidget(params.work, params.isHighlighted)
        )

        widgets.add(
                WorkDirectionBottomWidget(params.work, params.isHighlighted)
        )

        return ApiResult.Success(widgets)
    }

    class BarcodeParams(val work: Work.Barcode, val isHighlighted: Boolean) : UseCase.RequestValues
}
