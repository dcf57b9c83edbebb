package me.obteno.data.network.repository

import app.result.ApiResult
import me.obteno.data.network.model.location.IOScanResultDto

/**
 * The device's Wi-Fi scan: whether a fresh scan ran, and the access points it saw.
 */
interface DeviceInfoService {

    suspend fun getDeviceInfo(): ApiResult<Pair<Boolean, List<IOScanResultDto>>>

}
