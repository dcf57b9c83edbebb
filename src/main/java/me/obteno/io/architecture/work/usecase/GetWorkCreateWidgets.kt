/*
 * Turns one Work item into the list of widgets that builds it, by matching the item's concrete
 * subtype and handing it, with the readOnly flag, to the one matching component use case. The
 * component's ApiResult is returned unchanged, so its success or failure reaches the caller as is.
 * Components are field-injected after construction, so invoke must only run once injection has
 * filled them.
 */
package me.obteno.io.architecture.work.usecase

import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.work.Work
import me.obteno.io.architecture.work.usecase.component.GetWorkCreateBarCode
import me.obteno.io.architecture.work.usecase.component.GetWorkCreateChoiceMulti
import me.obteno.io.architecture.work.usecase.component.GetWorkCreateChoiceSingle
import me.obteno.io.architecture.work.usecase.component.GetWorkCreateGuideAI
import me.obteno.io.architecture.work.usecase.component.GetWorkCreateGuideNormal
import me.obteno.io.architecture.work.usecase.component.GetWorkCreateImage
import me.obteno.io.architecture.work.usecase.component.GetWorkCreateSignature
import me.obteno.io.architecture.work.usecase.component.GetWorkCreateSimpleCheck
import me.obteno.io.architecture.work.usecase.component.GetWorkCreateText
import me.obteno.io.architecture.work.usecase.component.GetWorkCreateYNCheck
import app.result.ApiResult

class GetWorkCreateWidgets @Inject constructor() : UseCase<GetWorkCreateWidgets.Request, List<Widget>>() {

    /**
     * Each component is a lateinit field, so reading one that was never injected throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    @Inject
    lateinit var getWorkCreateBarCode: GetWorkCreateBarCode

    @Inject
    lateinit var getWorkCreateChoiceMulti: GetWorkCreateChoiceMulti

    @Inject
    lateinit var getWorkCreateChoiceSingle: GetWorkCreateChoiceSingle

    @Inject
    lateinit var getWorkCreateGuideAI: GetWorkCreateGuideAI

    @Inject
    lateinit var getWorkCreateGuideNormal: GetWorkCreateGuideNormal

    @Inject
    lateinit var getWorkCreateImage: GetWorkCreateImage

    @Inject
    lateinit var getWorkCreateSignature: GetWorkCreateSignature

    @Inject
    lateinit var getWorkCreateSimpleCheck: GetWorkCreateSimpleCheck

    @Inject
    lateinit var getWorkCreateText: GetWorkCreateText

    @Inject
    lateinit var getWorkCreateYNCheck: GetWorkCreateYNCheck

    override suspend fun invoke(request: Request): ApiResult<List<Widget>> {
        // The when is an expression with no else branch, so it compiles only because it covers
        // every subtype of Work; adding a new subtype will not compile until a branch is added
        // here. The smart cast works because work is a val on Request.
        return when (request.work) {
            is Work.Text -> getWorkCreateText.invoke(
                GetWorkCreateText.TextParams(
                    request.work,
                    request.readOnly
                )
            )

            is Work.Barcode -> {
                getWorkCreateBarCode.invoke(GetWorkCreateBarCode.Params(request.work, request.readOnly))
            }

            is Work.ChoiceSingle -> {
                getWorkCreateChoiceSingle.invoke(
                    GetWorkCreateChoiceSingle.ChoiceSingleInput(
                        request.work,
                        request.readOnly
                    )
                )
            }

            is Work.ChoiceMulti -> {
                getWorkCreateChoiceMulti.invoke(GetWorkCreateChoiceMulti.Params(request.work, request.readOnly))
            }

            is Work.Image -> {
                getWorkCreateImage.invoke(GetWorkCreateImage.ImageInput(request.work, request.readOnly))
            }

            is Work.ImageGuide -> {
                // Plain ImageGuide goes to the AI guide component, while ImageGuideNormal below
                // uses the normal guide one.
                getWorkCreateGuideAI.invoke(GetWorkCreateGuideAI.ImageGuideInput(request.work, request.readOnly))
            }

            is Work.ImageGuideNormal -> {
                getWorkCreateGuideNormal.invoke(
                    GetWorkCreateGuideNormal.ImageGuideNormalInput(
                        request.work,
                        request.readOnly
                    )
                )
            }

            is Work.SimpleCheckList -> {
                getWorkCreateSimpleCheck.invoke(GetWorkCreateSimpleCheck.SimpleCheckParams(request.work, request.readOnly))
            }

            is Work.Checklist -> {
                // Checklist is served by the yes/no check component, not the simple checklist one
                // used for SimpleCheckList.
                getWorkCreateYNCheck.invoke(GetWorkCreateYNCheck.YNCheckParams(request.work, request.readOnly))
            }

            is Work.Signature -> {
                getWorkCreateSignature.invoke(GetWorkCreateSignature.SignatureInput(request.work, request.readOnly))
            }
        }
    }

    /**
     * Carries the work item and whether the produced widgets should be read-only; both go to the
     * chosen component untouched.
     */
    class Request(val work: Work, val readOnly: Boolean) : UseCase.RequestValues
}
