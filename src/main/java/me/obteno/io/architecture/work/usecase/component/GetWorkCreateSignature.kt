/*
 * Builds the editing widgets for a signature element, which consist only of the base-class header,
 * given the element and its editable flag.
 */
package me.obteno.io.architecture.work.usecase.component

import app.result.ApiResult
import me.obteno.domain.usecase.UseCase
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.Work
import javax.inject.Inject

class GetWorkCreateSignature @Inject constructor(
) : GetWorkCreateBaseUseCase<GetWorkCreateSignature.SignatureInput, List<Widget>>() {

    override suspend fun invoke(input: SignatureInput): ApiResult<List<Widget>> {
        val widgetList = mutableListOf<Widget>()

        // 헤더 위젯
        widgetList.add(
            getHeaderWidget(input.signature, input.editable)
        )

        // The result is a one-element list; the signature has no extra configuration widgets.
        return ApiResult.Success(widgetList)
    }


    class SignatureInput (
        val signature: Work.Signature,
        val editable: Boolean
    ) : UseCase.RequestValues


}
