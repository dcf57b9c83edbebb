/*
 * Starts a user template delete through useCaseHandler.execute. The request carries only TMPL_ID,
 * without the GROUP_ID the group delete sends, while the callback keeps the full template for its
 * success path.
 */
package me.obteno.io.architecture.scheduleV3.template

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.UserTemplateDelete
import me.obteno.io.shared.schedule.SCHTempletData

internal class UserTemplateDeleteSuspend
    (private val template: SCHTempletData,
     private val viewModel: TemplateEditViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.useCaseHandler.
            execute(viewModel.userTemplateDelete,
            UserTemplateDelete.RequestValues(template.TMPL_ID),
            UserTemplateDeleteCallback(template, viewModel))
    }

}
