/*
 * Reads the device location through fused location services and wraps the outcome as an ApiResult
 * of IOGpsResultDto. fetchFirst checks the location settings, then requests high-accuracy updates
 * and returns the first fix it receives. fetchSecond returns the provider's cached last location
 * instead. Both first require fine or coarse permission, reject fixes flagged as mock, and map
 * failures to string codes such as PERMISSION_DENY, GPS_FAILED, GPS_OFF and MOCK_LOCATION. Each
 * one turns callback-based Play services tasks into a suspend call through suspendCoroutine, so
 * the caller stays suspended until a listener resumes it.
 */
package me.obteno.data.network.repository.local

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnFailureListener
import io.sentry.android.core.SentryLogcatAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.data.network.model.location.IOGpsResultDto
import me.obteno.data.network.repository.SummaryRepository
import app.result.ApiResult
import unnamed.ShopLogger

class GpsLocationSource(private val appContext: Context) : SummaryRepository {

    private val tag = GpsLocationSource::class.java.simpleName

    /**
     * Lazily resolved, so the system service is looked up only when isLocationProviderEnabled
     * first needs it. That happens only on fetchSecond's path where no cached location exists.
     */
    private val locationManager: LocationManager by lazy {
        createLocationManager()
    }

    private fun createLocationManager(): LocationManager {
        return appContext.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }


    /**
     * Returns a fresh fix rather than a cached one. Without permission it returns PERMISSION_DENY
     * at once, before any settings check or location request is made.
     */
    override suspend fun fetchFirst(): ApiResult<IOGpsResultDto> {
        if (!hasLocationPermission()) {
            return ApiResult.Error("PERMISSION_DENY")
        }

        // High-accuracy priority with a 500 ms interval. The same request object is used for both
        // the settings check and the update subscription, so the check reflects what is actually
        // requested.
        val locationRequest = LocationRequest.Builder(
            LocationRequest.PRIORITY_HIGH_ACCURACY,
            500
        ).build()

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
        val client = LocationServices.getSettingsClient(appContext)

        // The settings check starts here, before suspending, and its listeners are attached inside
        // suspendCoroutine. Play services tasks still call listeners that are added after the task
        // has completed.
        val task = client.checkLocationSettings(builder)

        return suspendCoroutine { continuation ->
            val locationClient = LocationServices.getFusedLocationProviderClient(appContext)
            // Declared nullable and assigned afterwards so the anonymous callback can pass a
            // reference to itself into finishLocationRequest, which unregisters it.
            var locationCallback: LocationCallback? = null
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    var location: Location?
                    var gpsResultDto: IOGpsResultDto

                    ShopLogger.instance.logDebugMessage("onLocationResult : $locationResult")

                    // A result without lastLocation is ignored, and the coroutine stays suspended
                    // until a later result carries a location.
                    locationResult.lastLocation?.apply {
                        location = this

                        val (isMockLocation, mockValue) = toMockCheckedPair()

                        // A mock fix ends the request with MOCK_LOCATION. The error message
                        // carries the mock flag value and the location, and the updates are still
                        // removed as on success.
                        if (isMockLocation) {
                            finishLocationRequest(
                                locationCallback,
                                continuation,
                                locationClient,
                                ApiResult.Error(
                                    statusCode = "MOCK_LOCATION",
                                    errorBody = ErrorBody(
                                        errorCode = "MOCK_LOCATION",
                                        errorMessage = "getGpsRealTimeLocation :: mockValue = $mockValue / location = $location",
                                        errorData = Any()
                                    )
                                )
                            )
                        } else {
                            gpsResultDto = IOGpsResultDto(
                                latitude = latitude,
                                longitude = longitude,
                                accuracy = accuracy,
                                timestamp = time,
                                provider = provider
                            )

                            finishLocationRequest(
                                locationCallback,
                                continuation,
                                locationClient,
                                ApiResult.Success(gpsResultDto)
                            )
                        }
                    }
                }
            }

            // Updates are requested only after the settings check succeeds. Callbacks are
            // delivered on the Looper of the thread that runs this listener.
            task.addOnSuccessListener {
                locationClient.requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.myLooper()
                )
            }

            task.addOnFailureListener(object : OnFailureListener {
                override fun onFailure(e: Exception) {
                    // The failure is cast to ApiException to read its settings status code.
                    val statusCode = (e as ApiException).statusCode

                    when (statusCode) {
                        // RESOLUTION_REQUIRED becomes PERMISSION_DENY if permission is no longer
                        // held, and WIFI_SCANNING_FAILED otherwise. No resolution dialog is
                        // started from here.
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                            val hasLocationPermission = hasLocationPermission()

                            if (!hasLocationPermission) {
                                continuation.resume(ApiResult.Error("PERMISSION_DENY"))
                            } else {
                                continuation.resume(ApiResult.Error("WIFI_SCANNING_FAILED"))
                            }
                        }
                        // SETTINGS_CHANGE_UNAVAILABLE and every other status code both resolve to
                        // GPS_FAILED.
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                            continuation.resume(ApiResult.Error("GPS_FAILED"))
                        }
                        else -> {
                            continuation.resume(ApiResult.Error("GPS_FAILED"))
                        }
                    }
                }
            })
        }
    }

    /**
     * Returns the last known location without requesting updates, so no settings check or callback
     * registration takes place.
     */
    override suspend fun fetchSecond(): ApiResult<IOGpsResultDto> {
        if (!hasLocationPermission()) {
            return ApiResult.Error("PERMISSION_DENY")
        }

        return suspendCoroutine { continuation ->
            val locationClient = LocationServices.getFusedLocationProviderClient(appContext)
            var location: Location?
            var gpsResultDto: IOGpsResultDto

            val task = locationClient.lastLocation
            task.addOnSuccessListener {
                location = it
                // A non-null cached location goes through the same mock check and DTO mapping as
                // in fetchFirst.
                location?.apply {
                    val (isMockLocation, mockValue) = toMockCheckedPair()

                    if (isMockLocation) {
                        continuation.resume(
                            ApiResult.Error(
                                statusCode = "MOCK_LOCATION",
                                errorBody = ErrorBody(
                                    errorCode = "MOCK_LOCATION",
                                    errorMessage = "getGpsLastLocation :: mockValue = $mockValue / location = $location",
                                    errorData = Any()
                                )
                            )
                        )
                    } else {
                        gpsResultDto = IOGpsResultDto(
                            latitude = latitude,
                            longitude = longitude,
                            accuracy = accuracy,
                            timestamp = time,
                            provider = provider
                        )

                        continuation.resume(
                            ApiResult.Success(gpsResultDto)
                        )
                    }
                } ?: kotlin.run {
                    // No cached fix: if the GPS or network provider is enabled the result is
                    // GPS_FAILED, otherwise GPS_OFF. This lets the caller tell a disabled location
                    // setting apart from a merely missing fix.
                    if (isLocationProviderEnabled()) {
                        continuation.resume(ApiResult.Error("GPS_FAILED"))
                    } else {
                        continuation.resume(ApiResult.Error("GPS_OFF"))
                    }
                }
            }
            // Any failure of the lastLocation task maps to GPS_FAILED, without inspecting the
            // exception.
            task.addOnFailureListener {
                continuation.resume(ApiResult.Error("GPS_FAILED"))
            }
        }
    }


    /**
     * Unregisters the callback before resuming, so later location results do not reach a
     * continuation that has already been resumed. Resuming a continuation a second time throws.
     */
    private fun finishLocationRequest(
        locationCallback: LocationCallback?,
        continuation: Continuation<ApiResult<IOGpsResultDto>>,
        locationClient: FusedLocationProviderClient,
        apiResult: ApiResult<IOGpsResultDto>
    ) {
        ShopLogger.instance.logDebugMessage("onLocationResult : onResult")

        locationCallback?.apply { locationClient.removeLocationUpdates(this) }
        continuation.resume(apiResult)
    }

    /**
     * True when either the GPS or the network provider is on. Other providers are not checked.
     */
    private fun isLocationProviderEnabled(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /**
     * Either fine or coarse permission is enough to proceed. With only coarse granted, fixes may
     * be less precise than the requested high-accuracy priority.
     */
    private fun hasLocationPermission(): Boolean {
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) || PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * Turns the numeric mock flag into a pair. For example, a value of 1 gives (true, 1) and 0
     * gives (false, 0).
     */
    private fun Location.toMockCheckedPair(): Pair<Boolean, Int> {
        val mockValue = getMockLocationValue(this)

        return when (mockValue > 0) {
            true -> Pair(first = true, mockValue)

            else -> Pair(first = false, mockValue)
        }
    }

    @SuppressLint("NewApi")
    private fun isMockLocation(location: Location): Boolean {
        // isMock exists from API level 31 (S). Older versions use isFromMockProvider, and the
        // annotation suppresses the lint check on API level.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            location.isMock
        } else {
            location.isFromMockProvider
        }
    }

    /**
     * Encodes the mock check as 1 or 0. A RuntimeException from the check is logged and counted as
     * 0, meaning not mock. The returned value is also logged through apply.
     */
    private fun getMockLocationValue(location: Location): Int {
        return try {
            if (isMockLocation(location)) 1 else 0
        } catch (e: RuntimeException) {
            SentryLogcatAdapter.d(tag, e.toString())
            0
        }.apply { SentryLogcatAdapter.d(tag, "isMockLocation : $this") }
    }
}
