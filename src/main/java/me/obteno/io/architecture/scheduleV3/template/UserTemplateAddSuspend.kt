/*
 * Starts a user template add by passing viewModel.userTemplateAdd, a request wrapping the full
 * template and a UserTemplateAddCallback for the same template to useCaseHandler.execute.
 */
package me.obteno.io.architecture.scheduleV3.template

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.UserTemplateAdd
import me.obteno.io.shared.schedule.SCHTempletData

internal class UserTemplateAddSuspend
    (private val template: SCHTempletData,
     private val viewModel: TemplateEditViewModel) : suspend (CoroutineScope) -> Unit {

    // The scope is ignored, so execution follows whatever useCaseHandler.execute does.
    override suspend fun invoke(scope: CoroutineScope) {
        // UserTemplateAddCallback's constructor takes viewModel before template, the reverse of
        // the delete and update callbacks.
        viewModel.useCaseHandler.
            execute(viewModel.userTemplateAdd,
            UserTemplateAdd.RequestValues(template),
            UserTemplateAddCallback(viewModel, template))
    }

}
