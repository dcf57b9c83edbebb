/*
 * Builds the create form for a barcode work as a list holding only the header widget from the
 * shared base helper.
 */
package me.obteno.io.architecture.work.usecase.component

import javax.inject.Inject
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.Work
import app.result.ApiResult
import app.result.ApiResult.Success

class GetWorkCreateBarCode @Inject constructor() :
    GetWorkCreateBaseUseCase<GetWorkCreateBarCode.Params, List<Widget>>() {
    /**
     * Always returns Success; typeEditable is passed straight through to the header.
     */
    override suspend fun invoke(params: Params): ApiResult<List<Widget>> {
        return Success(
            arrayListOf<Widget>().apply {
                add(getHeaderWidget(params.barcode, params.typeEditable))
            }
        )
    }

    class Params(
        val barcode: Work.Barcode,
        val typeEditable: Boolean
    ) : RequestValues
}
