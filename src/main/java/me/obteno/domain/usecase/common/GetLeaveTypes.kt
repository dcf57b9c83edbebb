/*
 * Loads leave types and maps each body entry with toLeaveType.
 */
package me.obteno.domain.usecase.common

import app.mapper3.toLeaveType
import javax.inject.Inject
import me.obteno.data.network.model.common.LeaveTypeListLegacyResponse
import me.obteno.data.network.repository.CommonRepository

class GetLeaveTypes @Inject constructor(val commonRepository: CommonRepository) {

    /**
     * The cast throws on another response type; a null body gives an empty list.
     */
    suspend operator fun invoke() =
        (commonRepository.getLeaveList() as LeaveTypeListLegacyResponse).body?.map { it.toLeaveType() } ?: emptyList()

}
