/*
 * Fetches the day-off type codes from the repository and converts each entry through
 * DayOffTypeMapper into a DayOffType. RequestValues carries no input, and errors are passed back
 * unchanged.
 */
package me.obteno.domain.usecase.code

import javax.inject.Inject
import me.obteno.data.network.repository.CodeRepository
import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.domain.usecase.UseCase
import mapper.DayOffTypeMapper
import result.DataResult

class GetDayOffType @Inject constructor(
    private val repository: CodeRepository
) : UseCase<GetDayOffType.RequestValues, DataResult<List<DayOffType>>>() {

    class RequestValues: UseCase.RequestValues

    override suspend fun invoke(values: RequestValues): DataResult<List<DayOffType>> {
        return when (val result = repository.getDayOffType()) {
            is DataResult.Success -> {
                val body = result.value.body
                // A null body becomes an empty list inside a Success, so callers cannot tell a
                // missing body from a list with no entries.
                DataResult.Success(body?.map { DayOffTypeMapper.map(it) } ?: emptyList())
            }
            is DataResult.Error -> result
        }
    }
}
