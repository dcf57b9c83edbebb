/*
 * Sends the trimmed name and optional short name through the repository and reports success only
 * when the result equals "20000".
 */
package me.obteno.domain.usecase.common

import javax.inject.Inject
import me.obteno.data.network.repository.CommonRepository

class CreateDayOffType @Inject constructor(private val commonRepository: CommonRepository) {
    suspend fun create(name: String, shortName: String?): Boolean {
        val response = commonRepository.getCodeList(name.trim(), shortName?.trim())
        return response.result == "20000"
    }
}
