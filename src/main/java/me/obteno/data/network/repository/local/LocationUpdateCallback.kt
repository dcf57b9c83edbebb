/*
 * Receives fused location updates for GoogleGpsDataSource.getGpsRealTimeLocation and turns one fix
 * into the DataResult that resumes the suspended call. It ignores the first non-null fix and runs
 * the source's mock check on the next one. It then stops the updates and resumes the continuation.
 */
package me.obteno.data.network.repository.local

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import gd.GpsLocation
import me.obteno.core.config.LocationConst
import result.DataResult
import logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LocationUpdateCallback(
    private val source: GoogleGpsDataSource,
    private val continuation: Continuation<DataResult<GpsLocation>>,
    private val client: FusedLocationProviderClient
) : LocationCallback() {

    /**
     * Counts only results with a non-null lastLocation; results without a location do not advance
     * it.
     */
    private var updateCount = 0

    override fun onLocationResult(result: LocationResult) {
        Logger.d("onLocationResult : $result")
        val lastLocation = result.lastLocation
        if (lastLocation != null) {
            updateCount++
            // The first update is skipped
            if (updateCount <= 1) {
                return
            }
            if (source.isMockLocation(lastLocation)) {
                onResult(DataResult.Error(LocationConst.Error.MOCK_LOCATION.name))
            } else {
                onResult(
                    DataResult.Success(
                        GpsLocation(
                            lastLocation.latitude,
                            lastLocation.longitude,
                            lastLocation.accuracy,
                            lastLocation.time,
                            lastLocation.provider
                        )
                    )
                )
            }
        }
    }

    private fun onResult(result: DataResult<GpsLocation>) {
        Logger.d("onLocationResult : onResult")
        // Updates are removed before resuming, so no later result reaches the continuation, which
        // may be resumed only once.
        client.removeLocationUpdates(this)
        continuation.resume(result)
    }
}
