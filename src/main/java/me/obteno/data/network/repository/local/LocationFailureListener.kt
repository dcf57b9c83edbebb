/*
 * Turns a failed location task into a DataResult error and resumes the waiting continuation with
 * it, so callers of GoogleGpsDataSource get an error value instead of an exception.
 */
package me.obteno.data.network.repository.local

import android.content.IntentSender
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnFailureListener
import gd.GpsLocation
import me.obteno.core.config.LocationConst
import result.DataResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LocationFailureListener(
    private val continuation: Continuation<DataResult<GpsLocation>>
) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        // Only the status code is read; the exception message is not passed on to the caller.
        val statusCode = (exception as ApiException).statusCode
        when (statusCode) {
            // A settings failure that needs user resolution is reported as PERMISSION_DENY; no
            // resolution dialog is started here.
            CommonStatusCodes.RESOLUTION_REQUIRED -> try {
                continuation.resume(
                    DataResult.Error(LocationConst.Error.PERMISSION_DENY.name)
                )
            } catch (e: IntentSender.SendIntentException) {
                continuation.resume(
                    DataResult.Error(LocationConst.Error.GPS_FAILED.name)
                )
            }

            // Any status code not listed here is reported as GPS_FAILED.
            LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> continuation.resume(
                DataResult.Error(LocationConst.Error.GPS_FAILED.name)
            )

            else -> continuation.resume(
                DataResult.Error(LocationConst.Error.GPS_FAILED.name)
            )
        }
    }
}
