/*
 * Builds the direction rows for a signature work item, which have no body of their own: only the
 * header and the bottom entry, both given the selected flag, returned as ApiResult.Success.
 */
package me.obteno.io.architecture.work.usecase.component

import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.Work
import app.result.ApiResult

class GetWorkDirectionSignature @Inject constructor() :
    GetWorkDirectionBaseUseCase<GetWorkDirectionSignature.SignatureInput, List<Widget>>() {

    override suspend operator fun invoke(input: SignatureInput): ApiResult<List<Widget>> {
        val widgetList = mutableListOf<Widget>()
        widgetList += WorkDirectionHeaderWidget(input.work, input.selected)
        widgetList += WorkDirectionBottomWidget(input.work, input.selected)
        return ApiResult.Success(widgetList)
    }

    class SignatureInput(val work: Work.Signature, val selected: Boolean) : UseCase.RequestValues
}
