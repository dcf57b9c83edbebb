package me.obteno.data.network.repository

import com.google.common.base.Preconditions
import retrofit2.Response

/**
 * Implements DeviceInfoService by forwarding to a non-null data source.
 */
class WifiDataSourceDelegate(
    dataSource: DeviceInfoService
) : DeviceInfoService {

    /**
     * checkNotNull runs at construction, so a null source fails early with this message.
     */
    private val dataSource: DeviceInfoService = Preconditions.checkNotNull(dataSource, "WifiDataSource cannot be null")

    override suspend fun getDeviceInfo(): Response<DeviceInfo> {
        return dataSource.getDeviceInfo()
    }
}
