/*
 * Obtains the device position from the fused location provider, either as a fresh high-accuracy
 * fix or as the last cached fix. It reports the result as a DataResult carrying a GpsLocation or
 * an error name from LocationConst.Error. Both public methods require fine or coarse permission
 * and then suspend until a Play services listener or callback resumes the continuation. The
 * real-time path checks location settings first, then hands the continuation to
 * LocationUpdateCallback on success or to LocationFailureListener on failure. Each reported fix
 * goes through a mock check that combines the provider flag with the secure mock-location setting.
 */
package me.obteno.data.network.repository.local

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import gd.GpsLocation
import io.sentry.android.core.SentryLogcatAdapter
import me.obteno.core.config.LocationConst
import me.obteno.data.network.repository.LocationDataSource
import result.DataResult
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GoogleGpsDataSource @Inject constructor(private val context: Context) : LocationDataSource {
    private val tag = GoogleGpsDataSource::class.simpleName

    /**
     * Resolved lazily from the application context; only isLocationProviderEnabled reads it, when
     * the cached fix is null.
     */
    private val locationManager: LocationManager by lazy {
        context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    @SuppressLint("MissingPermission")
    override suspend fun getGpsRealTimeLocation(): DataResult<GpsLocation> {
        if (hasLocationPermission().not()) {
            return DataResult.Error(LocationConst.Error.PERMISSION_DENY.name)
        }
        // High accuracy with a 500 ms interval; the same request feeds the settings check and the
        // later update request, so the check covers what is actually asked for.
        val request = LocationRequest.Builder(
            Priority.PRIORITY_HIGH_ACCURACY, 500
        ).build()
        val builder = LocationSettingsRequest.Builder().addLocationRequest(request)

        val client: SettingsClient = LocationServices.getSettingsClient(context)
        val task = client.checkLocationSettings(builder.build())

        // Resumes either from LocationUpdateCallback with the second non-null fix or from
        // LocationFailureListener when the settings task fails.
        return suspendCoroutine { continuation ->
            val fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
            val callback = LocationUpdateCallback(this, continuation, fusedLocationProviderClient)
            task.addOnSuccessListener {
                // Updates arrive on the looper that Looper.myLooper() returns for the thread
                // running this block.
                fusedLocationProviderClient.requestLocationUpdates(
                    request, callback, Looper.myLooper()
                )
            }
            task.addOnFailureListener(LocationFailureListener(continuation))
        }
    }

    @SuppressLint("MissingPermission")
    override suspend fun getGpsLastLocation(): DataResult<GpsLocation> {
        if (hasLocationPermission().not()) {
            return DataResult.Error(LocationConst.Error.PERMISSION_DENY.name)
        }
        // Resumes from the success listener or, when the lastLocation task fails, from the failure
        // listener.
        return suspendCoroutine { continuation ->
            val client = LocationServices.getFusedLocationProviderClient(context)
            val lastLocation = client.lastLocation
            lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    if (isMockLocation(location)) {
                        continuation.resume(DataResult.Error(LocationConst.Error.MOCK_LOCATION.name))
                    } else {
                        continuation.resume(
                            DataResult.Success(
                                GpsLocation(
                                    location.latitude,
                                    location.longitude,
                                    location.accuracy,
                                    location.time,
                                    location.provider
                                )
                            )
                        )
                    }
                } else {
                    // A null cached fix is split by provider state: GPS_FAILED when GPS or network
                    // is on, GPS_OFF when both are off.
                    if (isLocationProviderEnabled()) {
                        continuation.resume(DataResult.Error(LocationConst.Error.GPS_FAILED.name))
                    } else {
                        continuation.resume(DataResult.Error(LocationConst.Error.GPS_OFF.name))
                    }
                }
            }
            lastLocation.addOnFailureListener(LocationFailureListener(continuation))
        }
    }

    /**
     * Either provider is enough, so a device with only network location on still counts as
     * enabled.
     */
    private fun isLocationProviderEnabled(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }

    /**
     * Either grant passes, so a coarse-only permission is accepted.
     */
    private fun hasLocationPermission(): Boolean {
        return (ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        )
                == PackageManager.PERMISSION_GRANTED) || (ContextCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)
    }

    // Check multiple sources for a mock location
    internal fun isMockLocation(location: Location): Boolean {
        // Any nonzero score means mock; for example, a real provider (0) with the setting on (2)
        // scores 2 and is rejected.
        return getMockLocationScore(location) > 0
    }

    /**
     * Check multiple sources for mock location
     * A mock provider adds 1, an enabled mock location setting adds 2
     */
    private fun getMockLocationScore(location: Location): Int {
        var result = 0
        // If the provider check throws, the setting is never read and the score stays at whatever
        // was summed so far.
        try {
            result += if (location.isFromMockProvider) {
                1
            } else {
                0
            }
            result += if (isMockLocationEnabled(context)) {
                2
            } else {
                0
            }
        } catch (e: RuntimeException) {
            SentryLogcatAdapter.d(tag, "$e")
        }
        SentryLogcatAdapter.d(tag, "isMockLocation : $result")
        return result
    }

    /**
     * returns true if mock location enabled, false if not enabled.
     */
    private fun isMockLocationEnabled(mContext: Context): Boolean {
        return try {
            // Any value other than "0", including a null from an absent setting, counts as
            // enabled.
            Settings.Secure.getString(
                mContext.contentResolver, Settings.Secure.ALLOW_MOCK_LOCATION
            ) != "0"
        } catch (e: RuntimeException) {
            SentryLogcatAdapter.d(tag, "$e")
            false
        }
    }
}
