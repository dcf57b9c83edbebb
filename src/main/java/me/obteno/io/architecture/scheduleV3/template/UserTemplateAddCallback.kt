/*
 * Handles the result of a user template add along the same path as the group add. Success marks
 * TempletManager data changed; a non-null response also posts the add-success text and refreshes
 * colors. Failure posts a TemplateDuplicate from the use case's failData or the save-failed text.
 */
package me.obteno.io.architecture.scheduleV3.template

import app.resources2.StringIds
import app.template.TemplateDuplicate
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.UserTemplateAdd
import me.obteno.io.shared.schedule.SCHTempletData
import templet.manager.TempletManager
import me.obteno.io.cps.R

class UserTemplateAddCallback
    (private val viewModel: TemplateEditViewModel,
     private val template: SCHTempletData) : UseCase.UseCaseCallback<UserTemplateAdd.ResponseValues> {

    override fun onSuccess(response: UserTemplateAdd.ResponseValues?) {
        handleSuccess(response)
    }

    fun handleSuccess(response: UserTemplateAdd.ResponseValues?) {
        // Set before the null check, so a null response still marks data changed while posting no
        // message.
        TempletManager.getInstance().isDataChanged = true
        viewModel.mutableFourth.value = Event(false)
        if (response != null) {
            viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.templateAddSuccess))
            viewModel.notifyColorChanged()

        }
    }

    override fun onError(message: String) {
        viewModel.mutableFourth.value = Event(false)
        // Taken from viewModel.userTemplateAdd, the instance UserTemplateAddSuspend executes.
        val failData = viewModel.userTemplateAdd.failData
        if (failData != null) {
            viewModel.toastEvent.value = TemplateDuplicate(message, failData, viewModel.templateType == "0", template.SCH_TYPE)
        } else {
            viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.templateSaveFailed))
        }
    }
}
