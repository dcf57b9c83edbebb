/*
 * Turns the Wi-Fi scan list from WifiDataSourceDelegate.getDeviceInfo() into IOWifiLocation values
 * and passes the pair's Boolean through unchanged. Each scan is stamped with its age. Stale scans,
 * repeated BSSIDs and any beyond the 30 strongest are then dropped. The function objects below are
 * the pipeline steps, and the age stamp must run before the age filter reads it.
 */
package me.obteno.domain.usecase.location

import android.os.SystemClock
import app.mapper3.toWifiLocation
import app.result.ApiResult
import javax.inject.Inject
import me.obteno.core.common.legacy_config.LocationConst
import me.obteno.data.network.model.location.IOScanResultDto
import me.obteno.data.network.repository.WifiDataSourceDelegate
import me.obteno.domain.usecase.UseCase
import me.obteno.io.shared.location.IOWifiLocation

class GetWifiLocation @Inject constructor(
    private val repository: WifiDataSourceDelegate
) : UseCase<GetWifiLocation.WifiLocationParams, Pair<Boolean, List<IOWifiLocation>>>() {

    /**
     * distinctBy runs before sorting, so for a repeated BSSID the first scan in input order is
     * kept, not necessarily the strongest.
     */
    override suspend fun invoke(params: WifiLocationParams): ApiResult<Pair<Boolean, List<IOWifiLocation>>> {
        return when (val result = repository.getDeviceInfo()) {
            is ApiResult.Success -> {
                // Milliseconds since boot times 1000 gives microseconds, e.g. 5,000 ms becomes
                // 5,000,000.
                val now = SystemClock.elapsedRealtime() * 1000
                // Keeps at most 30 recent, distinct access points, strongest signal first
                val newIOScanResultDtos = result.data.second.asSequence()
                    .map(TimestampAdjuster(now))
                    .filter(RecentScanFilter)
                    .distinctBy(BssidMapper)
                    .sortedWith(SignalStrengthComparator())
                    .take(30)
                    .toList()

                // A successful fetch that leaves no scan after filtering still becomes
                // WIFI_SCANNING_FAILED.
                if (newIOScanResultDtos.isEmpty()) {
                    ApiResult.Error(LocationConst.Error.WIFI_SCANNING_FAILED.toString())
                } else {
                    ApiResult.Success(
                        result.data.first to newIOScanResultDtos.map { it.toWifiLocation() }
                    )
                }
            }
            is ApiResult.Error -> result
        }
    }

    class WifiLocationParams : RequestValues

    private class TimestampAdjuster(private val nowMicros: Long) :
        (IOScanResultDto) -> IOScanResultDto {
        override operator fun invoke(scan: IOScanResultDto): IOScanResultDto {
            // Mutates the scan in place. For example, now 5,000,000 and timestamp 4,400,000 give
            // an age of 600,000 µs.
            scan.timestampFromNowMicro = nowMicros - scan.timestamp
            return scan
        }
    }

    // Drops scans older than ten minutes
    private object RecentScanFilter : (IOScanResultDto) -> Boolean {
        /**
         * The bound is strict, so a scan exactly 600,000,000 µs old is dropped.
         */
        override fun invoke(scan: IOScanResultDto): Boolean =
            scan.timestampFromNowMicro < 600_000_000L
    }

    private object BssidMapper : (IOScanResultDto) -> String {
        override operator fun invoke(scan: IOScanResultDto) = scan.bssid
    }

    private class SignalStrengthComparator : Comparator<IOScanResultDto> {
        /**
         * The arguments are swapped to sort by level in descending order, so -40 comes before -70.
         */
        override fun compare(o1: IOScanResultDto, o2: IOScanResultDto) =
            compareValues(o2.level, o1.level)
    }
}
