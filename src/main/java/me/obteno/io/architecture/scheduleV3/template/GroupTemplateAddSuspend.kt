package me.obteno.io.architecture.scheduleV3.template

import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.scheduleV3.template.domain.usecase.GroupTemplateAdd
import me.obteno.io.shared.schedule.SCHTempletData

/**
 * Runs the group template add through useCaseHandler, pairing the request with a callback bound
 * to the same template.
 */
internal class GroupTemplateAddSuspend
    (private val template: SCHTempletData,
     private val viewModel: TemplateEditViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The callback is built with viewModel first and template second, the reverse of this
        // class's parameter order.
        viewModel.useCaseHandler.
            execute(viewModel.groupTemplateAdd,
            GroupTemplateAdd.RequestValues(template),
            GroupTemplateAddCallback(viewModel, template))
    }

}
