/*
 * Decides which step the location check flow requests next: a plain location check, OTP
 * authentication or face authentication. The client config flags are checked first. Only when
 * those don't settle it is the auth mode read, which SetCurrentUserAuthMode stores under the
 * shared key.
 */
package me.obteno.domain.usecase.attendance.locationverification

import app.result.ApiResult
import me.obteno.core.config.client.ClientConfig
import me.obteno.data.network.repository.AttendanceRepository
import me.obteno.data.network.repository.CheckedDataSource
import javax.inject.Inject

class CheckLocationConfirm @Inject constructor(
    private val preferenceRepository: CheckedDataSource,
    private val attendanceRepository: AttendanceRepository
){
    companion object {
        private const val DB_KEY_CURRENT_USER_AUTH_MODE = "DB_KEY_CURRENT_USER_AUTH_MODE"
    }

    sealed interface LocationCheckResult {
        data object RequestCheckLocation : LocationCheckResult
        data object RequestAuthOTP : LocationCheckResult
        data object RequestAuthFace : LocationCheckResult
    }

    suspend fun checkLocation(isRequestCheckLocation: Boolean): LocationCheckResult {
        // This fires only when face auth is off and the caller hasn't already requested a location
        // check.
        if(!ClientConfig.isFaceAuthUse && !isRequestCheckLocation){
            return LocationCheckResult.RequestCheckLocation
        }
        // With OTP disabled, face auth is returned without reading the stored mode, even if face
        // auth is off but a check was already requested.
        if(!ClientConfig.isOTPAuthUse){
            return LocationCheckResult.RequestAuthFace
        }

        // A read error falls back to face authentication.
        val authMode = preferenceRepository.getValue2(DB_KEY_CURRENT_USER_AUTH_MODE, String::class.java)
        return when (authMode) {
            is ApiResult.Error -> {
                LocationCheckResult.RequestAuthFace
            }

            is ApiResult.Success -> {
                val mode = authMode.data
                // Only the exact string "OTP" selects OTP. Any other value, including "otp" in
                // lower case, yields face authentication.
                if(mode == "OTP"){
                    LocationCheckResult.RequestAuthOTP
                }else{
                    LocationCheckResult.RequestAuthFace
                }
            }
        }
    }
}
