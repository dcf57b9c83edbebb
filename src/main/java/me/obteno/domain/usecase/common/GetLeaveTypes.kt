package me.obteno.domain.usecase.common

import mapper.toLeaveType
import me.obteno.data.network.repository.CommonRepository

class GetLeaveTypes(val commonRepository: CommonRepository) {

    /**
     * A missing body yields an empty list rather than an error, so callers cannot tell a failed
     * call from no leave types.
     */
    suspend operator fun invoke() =
        commonRepository.getLeaveList().body?.map { toLeaveType(it) } ?: emptyList()

}
