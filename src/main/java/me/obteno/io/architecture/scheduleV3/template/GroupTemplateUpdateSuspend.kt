/*
 * Starts a group template update by running viewModel.groupTemplateUpdate through
 * useCaseHandler.execute, with a request wrapping the whole template and a
 * GroupTemplateUpdateCallback constructed with that same template object for its success and error
 * handling.
 */
package me.obteno.io.architecture.scheduleV3.template

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.GroupTemplateUpdate
import me.obteno.io.shared.schedule.SCHTempletData

internal class GroupTemplateUpdateSuspend
    (private val template: SCHTempletData,
     private val viewModel: TemplateEditViewModel) : suspend (CoroutineScope) -> Unit {

    // The scope argument is not used. The work is handed to useCaseHandler.execute.
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.useCaseHandler.
            execute(viewModel.groupTemplateUpdate,
            GroupTemplateUpdate.RequestValues(template),
            GroupTemplateUpdateCallback(template, viewModel))
    }

}
