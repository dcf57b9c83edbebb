/*
 * Looks up a day-off type by id in the common repository and converts the found record to the
 * domain DayOffType.
 */
package me.obteno.domain.usecase.common

import javax.inject.Inject
import me.obteno.data.network.repository.CommonRepository
import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import mapper.toDayOffType

class GetDayOffType @Inject constructor(commonRepository: CommonRepository) {

    private val repository = commonRepository

    fun findDayOffType(typeId: String): DayOffType? {
        repository.findDayoffType(typeId)?.let {
            return it.toDayOffType()
        }
        // Reached only when the repository finds nothing for the id.
        return null
    }
}
