/*
 * Lets a collector of AssignedUserUiModel paging data receive WorkplaceUserContent paging data by
 * mapping each emission before forwarding it.
 */
package me.obteno.io.feature.workplace.assigned

import androidx.paging.map
import app.attendance2.WorkplaceUserContent
import androidx.paging.PagingData
import app.assignment.AssignedUserUiModel
import kotlinx.coroutines.flow.FlowCollector

// Transforms every emitted page set before passing it downstream.
class ManagingUsersCollector(val collector: FlowCollector<PagingData<AssignedUserUiModel>>) :
    FlowCollector<PagingData<WorkplaceUserContent>> {
    override suspend fun emit(value: PagingData<WorkplaceUserContent>) {
        // Exactly one mapped PagingData is emitted for each one received, in the same order.
        val mapped = value.map(WorkplaceAssignedUserViewModelLoadManagingWorkplaceUsersClosure1x2x1())
        collector.emit(mapped)
    }
}
