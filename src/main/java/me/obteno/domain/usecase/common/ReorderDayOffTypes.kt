/*
 * Sends a reordered day-off type list to the repository and reports success only when the reply's
 * result equals "20000".
 */
package me.obteno.domain.usecase.common

import javax.inject.Inject
import me.obteno.data.network.repository.CommonRepository

class ReorderDayOffTypes @Inject constructor(val commonRepository: CommonRepository) {

    suspend fun reorder(reorderedList: List<Any>): Boolean {
        return commonRepository.sendList(reorderedList).result == "20000"
    }
}
