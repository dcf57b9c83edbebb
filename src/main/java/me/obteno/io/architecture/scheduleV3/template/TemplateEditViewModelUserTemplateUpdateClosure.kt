package me.obteno.io.architecture.scheduleV3.template

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.UserTemplateUpdate
import me.obteno.io.shared.schedule.SCHTempletData

/**
 * Process a [UserTemplateUpdate] use case.
 *
 * @param template the template to process
 * @param model the ViewModel for accessing and posting UI events
 */
class TemplateEditViewModelUserTemplateUpdateClosure(
    private val template: SCHTempletData,
    private val model: TemplateEditViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the architecture host runs the use case and reports back through the
     * callback.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The same template instance goes to both the request and the callback, so changes the
        // callback makes are made to the object that was sent.
        model.useCaseHandler.execute(
            model.userTemplateUpdate,
            UserTemplateUpdate.RequestValues(template),
            UserTemplateUpdateCallback(template, model))
    }
}
