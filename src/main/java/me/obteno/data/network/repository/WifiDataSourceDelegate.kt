/*
 * Forwards the device scan request to a DeviceInfoService, whose ApiResult pairs a Boolean with a
 * list of IOScanResultDto. A null source fails at construction.
 */
package me.obteno.data.network.repository

import app.result.ApiResult
import com.google.common.base.Preconditions
import me.obteno.data.network.model.location.IOScanResultDto

class WifiDataSourceDelegate(
    dataSource: DeviceInfoService
) : DeviceInfoService {

    private val dataSource: DeviceInfoService = Preconditions.checkNotNull(dataSource, "WifiDataSource cannot be null")

    override suspend fun getDeviceInfo(): ApiResult<Pair<Boolean, List<IOScanResultDto>>> {
        return dataSource.getDeviceInfo()
    }
}
