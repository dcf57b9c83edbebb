/*
 * Builds one list of screen widgets for a series of work items by passing each item to the
 * component use case for its kind and joining the outputs in order. The invoke method walks the
 * works, marks the one whose id matches the request's selected id, and stops at the first failed
 * component result. When a header is requested for a single work, the header widget is set so it
 * cannot be deleted before the combined list is returned.
 */
package me.obteno.io.architecture.work.usecase

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.direction.WorkDirectionHeaderWidget
import me.obteno.io.architecture.work.Work
import me.obteno.io.architecture.work.usecase.component.GetWorkDirectionBarcode
import me.obteno.io.architecture.work.usecase.component.GetWorkDirectionChoiceMulti
import me.obteno.io.architecture.work.usecase.component.GetWorkDirectionChoiceSingle
import me.obteno.io.architecture.work.usecase.component.GetWorkDirectionImage
import me.obteno.io.architecture.work.usecase.component.GetWorkDirectionImageGuide
import me.obteno.io.architecture.work.usecase.component.GetWorkDirectionImageGuideNormal
import me.obteno.io.architecture.work.usecase.component.GetWorkDirectionSignature
import me.obteno.io.architecture.work.usecase.component.GetWorkDirectionSimpleCheck
import me.obteno.io.architecture.work.usecase.component.GetWorkDirectionText
import me.obteno.io.architecture.work.usecase.component.GetWorkDirectionYNCheck

class GetWorkDirectionWidgets @Inject constructor() : UseCase<
    GetWorkDirectionWidgets.Request,
    List<Widget>,
    >() {
    /**
     * Each component arrives by field injection after the empty injected constructor runs. Reading
     * any of these fields before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var getWorkDirectionBarcode: GetWorkDirectionBarcode

    @Inject
    lateinit var getWorkDirectionChoiceMulti: GetWorkDirectionChoiceMulti

    @Inject
    lateinit var getWorkDirectionChoiceSingle: GetWorkDirectionChoiceSingle

    @Inject
    lateinit var getWorkDirectionImage: GetWorkDirectionImage

    @Inject
    lateinit var getWorkDirectionImageGuide: GetWorkDirectionImageGuide

    @Inject
    lateinit var getWorkDirectionImageGuideNormal: GetWorkDirectionImageGuideNormal

    @Inject
    lateinit var getWorkDirectionSignature: GetWorkDirectionSignature

    @Inject
    lateinit var getWorkDirectionSimpleCheck: GetWorkDirectionSimpleCheck

    @Inject
    lateinit var getWorkDirectionText: GetWorkDirectionText

    @Inject
    lateinit var getWorkDirectionYNCheck: GetWorkDirectionYNCheck

    override suspend fun invoke(request: Request): ApiResult<List<Widget>> {
        val widgets: MutableList<Widget> = mutableListOf()
        // Works are handled in list order and their widgets are appended in that order. For
        // example, a Text work that yields two widgets followed by a Barcode work that yields one
        // gives three widgets, with the Text widgets first.
        request.works.forEach { work ->
            val selected: Boolean = work.workId == request.selectedId
            // This when has no else branch, so as an expression it must cover every Work subtype,
            // and a new subtype needs its own branch here. Each component gets the work and a
            // selected flag that is true only where workId equals selectedId. A null selectedId
            // therefore selects no work unless a workId is also null.
            val result: ApiResult<List<Widget>> = when (work) {
                is Work.Text -> getWorkDirectionText.invoke(
                    GetWorkDirectionText.TextInput(
                        work = work,
                        selected,
                    ),
                )
                is Work.Barcode -> getWorkDirectionBarcode.invoke(
                    GetWorkDirectionBarcode.BarcodeParams(
                        work = work,
                        selected,
                    ),
                )
                is Work.SimpleCheckList -> getWorkDirectionSimpleCheck.invoke(
                    GetWorkDirectionSimpleCheck.SimpleCheckInput(
                        work = work,
                        selected,
                    ),
                )
                is Work.Checklist -> getWorkDirectionYNCheck.invoke(
                    GetWorkDirectionYNCheck.GetWorkDirectionYNCheckRequest(
                        work = work,
                        selected,
                    ),
                )
                is Work.ChoiceSingle -> getWorkDirectionChoiceSingle.invoke(
                    GetWorkDirectionChoiceSingle.ChoiceSingleInput(
                        work = work,
                        selected,
                    ),
                )
                is Work.ChoiceMulti -> getWorkDirectionChoiceMulti.invoke(
                    GetWorkDirectionChoiceMulti.ChoiceMultiParams(
                        work = work,
                        selected,
                    ),
                )
                is Work.Image -> getWorkDirectionImage.invoke(
                    GetWorkDirectionImage.ImageInput(
                        work = work,
                        selected,
                    ),
                )
                is Work.ImageGuide -> getWorkDirectionImageGuide.invoke(
                    GetWorkDirectionImageGuide.ImageGuideInput(
                        work = work,
                        selected,
                    ),
                )
                is Work.ImageGuideNormal -> getWorkDirectionImageGuideNormal.invoke(
                    GetWorkDirectionImageGuideNormal.ImageGuideNormalInput(
                        work = work,
                        selected,
                    ),
                )
                is Work.Signature -> getWorkDirectionSignature.invoke(
                    GetWorkDirectionSignature.SignatureInput(
                        work = work,
                        selected,
                    ),
                )
            }
            // Results are checked one work at a time, so later components never run once one
            // fails.
            if (result is ApiResult.Success) {
                widgets.addAll(result.data)
            } else {
                // Any non-Success result is returned as it is, which drops the widgets already
                // gathered from earlier works.
                return result
            }
        }

        // The header of a sole work cannot be deleted.
        if (request.withHeader && request.works.size == 1) {
            // first() throws NoSuchElementException when no WorkDirectionHeaderWidget is in the
            // list, so withHeader must only be set when the single work's component emits a
            // header.
            widgets.filterIsInstance<WorkDirectionHeaderWidget>().first().deletable = false
        }
        // An empty works list reaches here with no widgets, because the size check above fails,
        // and returns an empty Success.
        return ApiResult.Success(widgets)
    }

    /**
     * selectedId is a var, so a caller can change which work is marked selected before invoking
     * again with the same request. withHeader defaults to false, which skips the header lock.
     */
    class Request(
        val works: List<Work>,
        var selectedId: String? = null,
        val withHeader: Boolean = false,
    ) : UseCase.RequestValues
}
