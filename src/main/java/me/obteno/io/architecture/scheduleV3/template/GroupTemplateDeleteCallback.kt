/*
 * Handles the result of a group template delete. Success sets UPDATE_FALG to 2, hands the template
 * back to TempletManager and clears the progress event; a non-null response also posts the success
 * text and refreshes colors. Errors post only the delete-failed text.
 */
package me.obteno.io.architecture.scheduleV3.template

import app.resources2.StringIds
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.GroupTemplateDelete
import me.obteno.io.shared.schedule.SCHTempletData
import templet.manager.TempletManager
import me.obteno.io.cps.R

class GroupTemplateDeleteCallback
    (private val template: SCHTempletData,
     private val viewModel: TemplateEditViewModel) : UseCase.UseCaseCallback<GroupTemplateDelete.ResponseValues> {

    override fun onSuccess(response: GroupTemplateDelete.ResponseValues?) {
        handleSuccess(response)
    }

    fun handleSuccess(response: GroupTemplateDelete.ResponseValues?) {
        // The flag is set before addTemplet, so the manager receives the template already marked;
        // both steps run even when response is null.
        template.UPDATE_FALG = 2
        TempletManager.getInstance().addTemplet(template)
        viewModel.mutableFourth.value = Event(false)
        if (response != null) {
            viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.templateDeleteSuccess))
            viewModel.notifyColorChanged()

        }
    }

    override fun onError(message: String) {
        viewModel.mutableFourth.value = Event(false)
        viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.templateDeleteFailed))
    }
}
