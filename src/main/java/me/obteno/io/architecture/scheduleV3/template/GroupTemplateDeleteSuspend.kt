/*
 * Starts a group template delete by passing viewModel.groupTemplateDelete to
 * useCaseHandler.execute, with a request holding only the template's TMPL_ID and GROUP_ID and a
 * GroupTemplateDeleteCallback bound to the same template.
 */
package me.obteno.io.architecture.scheduleV3.template

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.GroupTemplateDelete
import me.obteno.io.shared.schedule.SCHTempletData

internal class GroupTemplateDeleteSuspend
    (private val template: SCHTempletData,
     private val viewModel: TemplateEditViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.useCaseHandler.
            execute(viewModel.groupTemplateDelete,
            GroupTemplateDelete.RequestValues(template.TMPL_ID, template.GROUP_ID),
            GroupTemplateDeleteCallback(template, viewModel))
    }

}
