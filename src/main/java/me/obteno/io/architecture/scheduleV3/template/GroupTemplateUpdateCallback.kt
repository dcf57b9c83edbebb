/*
 * Handles the result of a group template update. Success sets UPDATE_FALG to 1 and re-adds the
 * template to TempletManager; a non-null response also posts the update text and refreshes colors.
 * Failure posts a TemplateDuplicate when the use case holds failData, otherwise the save-failed
 * text.
 */
package me.obteno.io.architecture.scheduleV3.template

import app.resources2.StringIds
import app.template.TemplateDuplicate
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.GroupTemplateUpdate
import me.obteno.io.shared.schedule.SCHTempletData
import templet.manager.TempletManager
import me.obteno.io.cps.R

class GroupTemplateUpdateCallback
    (private val template: SCHTempletData,
     private val viewModel: TemplateEditViewModel) : UseCase.UseCaseCallback<GroupTemplateUpdate.ResponseValues> {

    override fun onSuccess(response: GroupTemplateUpdate.ResponseValues?) {
        handleSuccess(response)
    }

    fun handleSuccess(response: GroupTemplateUpdate.ResponseValues?) {
        // Unlike the add callbacks, which only set isDataChanged, this stores the edited template
        // itself; the flag and addTemplet run even for a null response.
        template.UPDATE_FALG = 1
        TempletManager.getInstance().addTemplet(template)
        viewModel.mutableFourth.value = Event(false)
        if (response != null) {
            viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.templateUpdateSuccess))
            viewModel.notifyColorChanged()

        }
    }

    override fun onError(message: String) {
        viewModel.mutableFourth.value = Event(false)
        // Read from viewModel.groupTemplateUpdate, the instance GroupTemplateUpdateSuspend
        // executes.
        val failData = viewModel.groupTemplateUpdate.failData
        if (failData != null) {
            viewModel.toastEvent.value = TemplateDuplicate(message, failData, viewModel.templateType == "0", template.SCH_TYPE)
        } else {
            viewModel.mutableThird.value = Event(viewModel.wrappedContext.getString(R.string.templateSaveFailed))
        }
    }
}
