/*
 * Reads the work type from the last header widget in a list and hands the list to one of four
 * injected use cases that append work-creation widgets. It returns that use case's result
 * unchanged. A missing header, or a type outside the four handled ones, gives an error result
 * instead.
 */
package me.obteno.io.architecture.work.usecase

import app.result.ApiResult
import javax.inject.Inject
import me.obteno.domain.usecase.UseCase
import me.obteno.io.architecture.kotlin.AdapterAction
import me.obteno.io.architecture.widget.utils.Widget
import me.obteno.io.architecture.widget.work.create.WorkCreateHeaderWidget
import me.obteno.io.architecture.work.WorkType
import me.obteno.io.architecture.work.usecase.component.AppendWorkCreateChoiceMulti
import me.obteno.io.architecture.work.usecase.component.AppendWorkCreateChoiceSingle
import me.obteno.io.architecture.work.usecase.component.AppendWorkCreateSimpleCheck
import me.obteno.io.architecture.work.usecase.component.AppendWorkCreateYNCheck

/**
 * Dependencies arrive by field injection, so all four lateinit fields must be set before invoke
 * runs, or reading one throws.
 */
class AddWorkCreateWidgets @Inject constructor() :
    UseCase<AddWorkCreateWidgets.Input, List<AdapterAction>>() {

    /**
     * The editable flag is passed on only for the two choice types.
     */
    class Input(
        val widgets: ArrayList<Widget>,
        val editable: Boolean
    ) : UseCase.RequestValues

    @Inject
    lateinit var appendWorkCreateChoiceMulti: AppendWorkCreateChoiceMulti

    @Inject
    lateinit var appendWorkCreateChoiceSingle: AppendWorkCreateChoiceSingle

    @Inject
    lateinit var appendWorkCreateSimpleCheck: AppendWorkCreateSimpleCheck

    @Inject
    lateinit var appendWorkCreateYNCheck: AppendWorkCreateYNCheck

    override suspend fun invoke(params: Input): ApiResult<List<AdapterAction>> {
        // The last header widget decides which kind of work widgets get appended
        val header = params.widgets.lastOrNull { it is WorkCreateHeaderWidget } as WorkCreateHeaderWidget?
            ?: return ApiResult.Error("header not exist")
        // A header whose work is null gives a null type, which matches no branch and ends in the
        // not-supported error.
        val typeName = header.work?.type
        // Branches are checked in order, and each type matches at most one, so only one use case
        // runs per call and receives the same widget list reference.
        return when {
            typeName == WorkType.SIMPLE_CHECKLIST -> {
                appendWorkCreateSimpleCheck.invoke(AppendWorkCreateSimpleCheck.Input(params.widgets))
            }
            typeName == WorkType.CHECKLIST -> {
                appendWorkCreateYNCheck.invoke(AppendWorkCreateYNCheck.Params(params.widgets))
            }
            typeName == WorkType.CHOICE_SINGLE -> {
                appendWorkCreateChoiceSingle.invoke(
                    AppendWorkCreateChoiceSingle.Input(
                        widgets = params.widgets,
                        readOnly = params.editable
                    )
                )
            }
            typeName == WorkType.CHOICE_MULTI -> {
                appendWorkCreateChoiceMulti.invoke(
                    AppendWorkCreateChoiceMulti.Input(
                        widgets = params.widgets,
                        readOnly = params.editable
                    )
                )
            }
            else -> ApiResult.Error("not support action")
        }
    }

}
