package me.obteno.io.architecture.scheduleV3.template

import app.resources2.StringIds
import app.template.TemplateDuplicate
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.UserTemplateUpdate
import me.obteno.io.shared.schedule.SCHTempletData
import templet.manager.TempletManager
import me.obteno.io.cps.R

/**
 * Callback sent by [TemplateEditViewModelUserTemplateUpdateClosure].
 *
 * @param template the template to process
 * @param model the ViewModel for accessing and posting UI events
 */
class UserTemplateUpdateCallback(
    private val template: SCHTempletData,
    private val model: TemplateEditViewModel
) :
        UseCase.UseCaseCallback<UserTemplateUpdate.ResponseValues> {

    override fun onSuccess(response: UserTemplateUpdate.ResponseValues?) {
        // The flag is set before the template is handed to TempletManager, so the stored copy
        // carries it.
        template.UPDATE_FALG = 1
        TempletManager.getInstance().addTemplet(template)
        model.mutableFourth.value = Event(false)
        // A null response still hides the progress and stores the template, but shows no success text
        // and skips notifyColorChanged.
        response?.run {
            model.mutableThird.value = Event(model.wrappedContext.getString(R.string.updateSuccessMessage))
            model.notifyColorChanged()
        }
    }

    /**
     * The progress indicator is hidden first so it never stays up after a failure, whichever message
     * follows.
     */
    override fun onError(message: String) {
        model.mutableFourth.value = Event(false)

        // A non-null failData means the update clashed with existing data, so the duplicate dialog
        // is shown; otherwise only the generic failure text is posted.
        model.userTemplateUpdate.failData?.let { data ->
            model.toastEvent.value = TemplateDuplicate(message, data, model.templateType == "0", template.SCH_TYPE)
        } ?: model.mutableThird.setValue(Event(model.wrappedContext.getString(R.string.updateFailedMessage)))
    }
}
