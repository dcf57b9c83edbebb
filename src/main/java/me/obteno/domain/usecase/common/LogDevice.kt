/*
 * Forwards a device log entry, tagged by type, to CommonRepository.logDevice and returns that
 * call's result as the use case result.
 */
package me.obteno.domain.usecase.common

import javax.inject.Inject
import me.obteno.data.network.repository.CommonRepository
import me.obteno.domain.usecase.UseCase

class LogDevice @Inject constructor(private val repository: CommonRepository) :
    UseCase<LogDevice.LogDeviceRequest, Unit>() {

    override suspend fun invoke(request: LogDeviceRequest) =
        repository.logDevice(request.type, request.log)

    data class LogDeviceRequest(val type: String, val log: String) : RequestValues {
        override fun toString(): String {
            return "RequestValues(type=$type, log=$log)"
        }
    }
}
