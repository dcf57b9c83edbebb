/*
 * Reports whether the repository call, given the type id and the negation of isActive, returned a
 * result equal to "20000".
 */
package me.obteno.domain.usecase.common

import javax.inject.Inject
import me.obteno.data.network.repository.CommonRepository

class ChangeDayOffTypeStatus @Inject constructor(private val commonRepository: CommonRepository) {
    suspend fun changeStatus(typeId: String, isActive: Boolean): Boolean {
        val response = commonRepository.setPushEnabled(typeId, !isActive)
        return response.result == "20000"
    }
}
