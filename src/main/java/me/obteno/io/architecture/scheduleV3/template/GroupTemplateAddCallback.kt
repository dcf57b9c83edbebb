/*
 * Turns the result of a group template add into view-model updates. Success marks TempletManager
 * data as changed and posts the success text. Failure posts a TemplateDuplicate built from the use
 * case's failData or, when there is none, the generic add-failed text.
 */
package me.obteno.io.architecture.scheduleV3.template

import app.resources2.StringIds
import app.template.TemplateDuplicate
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.GroupTemplateAdd
import me.obteno.io.shared.schedule.SCHTempletData
import templet.manager.TempletManager
import me.obteno.io.cps.R

class GroupTemplateAddCallback
    (private val viewModel: TemplateEditViewModel,
     private val template: SCHTempletData) : UseCase.UseCaseCallback<GroupTemplateAdd.ResponseValues> {

    override fun onSuccess(response: GroupTemplateAdd.ResponseValues?) {
        handleSuccess(response)
    }

    // TempletManager is marked changed even when response is null; only a non-null response posts
    // the success text and calls notifyColorChanged.
    fun handleSuccess(response: GroupTemplateAdd.ResponseValues?) {
        TempletManager.getInstance().isDataChanged = true
        // This is cleared on both success and error, so the progress indicator (mutableFourth) is turned off
        // however the request ends.
        viewModel.mutableFourth.value = Event(false)
        if (response != null) {
            viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.templateAddSuccess))
            viewModel.notifyColorChanged()

        }
    }

    override fun onError(message: String) {
        viewModel.mutableFourth.value = Event(false)
        // failData comes from viewModel.groupTemplateAdd, the same instance
        // GroupTemplateAddSuspend passes to execute; the third TemplateDuplicate argument is true
        // only when templateType equals "0".
        val failData = viewModel.groupTemplateAdd.failData
        if (failData != null) {
            viewModel.toastEvent.value = TemplateDuplicate(message, failData, viewModel.templateType == "0", template.SCH_TYPE)
        } else {
            viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.templateAddFailed))
        }
    }
}
