/*
 * Handles the result of a user template delete the same way as the group delete. Success sets
 * UPDATE_FALG to 2, gives the template to TempletManager and clears the progress event; a non-null
 * response also posts the delete text and refreshes colors. Errors post the delete-failed text.
 */
package me.obteno.io.architecture.scheduleV3.template

import app.resources2.StringIds
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.UserTemplateDelete
import me.obteno.io.shared.schedule.SCHTempletData
import templet.manager.TempletManager
import me.obteno.io.cps.R

class UserTemplateDeleteCallback
    (private val template: SCHTempletData,
     private val viewModel: TemplateEditViewModel) : UseCase.UseCaseCallback<UserTemplateDelete.ResponseValues> {

    override fun onSuccess(response: UserTemplateDelete.ResponseValues?) {
        handleSuccess(response)
    }

    fun handleSuccess(response: UserTemplateDelete.ResponseValues?) {
        template.UPDATE_FALG = 2
        TempletManager.getInstance().addTemplet(template)
        viewModel.mutableFourth.value = Event(false)
        if (response != null) {
            viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.templateDeleteSuccess))
            viewModel.notifyColorChanged()

        }
    }

    // There is no failData check here: a delete failure always shows the plain failed text, never
    // a TemplateDuplicate.
    override fun onError(message: String) {
        viewModel.mutableFourth.value = Event(false)
        viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.templateDeleteFailed))
    }
}
