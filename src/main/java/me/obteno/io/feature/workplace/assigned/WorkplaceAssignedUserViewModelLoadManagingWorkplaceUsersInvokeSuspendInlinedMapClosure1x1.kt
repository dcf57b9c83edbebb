/*
 * Turns a flow of WorkplaceUserContent paging data into AssignedUserUiModel paging data by
 * wrapping each downstream collector in ManagingUsersCollector.
 */
package me.obteno.io.feature.workplace.assigned

import app.attendance2.WorkplaceUserContent
import androidx.paging.PagingData
import app.assignment.AssignedUserUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorkplaceAssignedUserViewModelLoadManagingWorkplaceUsersInvokeSuspendInlinedMapClosure1x1(
    val upstream: Flow<PagingData<WorkplaceUserContent>>
) : Flow<PagingData<AssignedUserUiModel>> {
    /**
     * Nothing runs until collect is called, and each call starts a new collection of upstream.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<AssignedUserUiModel>>) {
        upstream.collect(ManagingUsersCollector(collector))
    }
}
