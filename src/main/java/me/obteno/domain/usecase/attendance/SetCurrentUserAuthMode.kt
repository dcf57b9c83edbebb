/*
 * Stores the current user's authentication mode under a fixed key in the preference data source;
 * CheckLocationConfirm reads that same key to choose between OTP and face authentication.
 */
package me.obteno.domain.usecase.attendance

import me.obteno.data.network.repository.CheckedDataSource
import javax.inject.Inject

class SetCurrentUserAuthMode @Inject constructor(private val preferenceRepository: CheckedDataSource){

    companion object {
        private const val DB_KEY_CURRENT_USER_AUTH_MODE = "DB_KEY_CURRENT_USER_AUTH_MODE"
    }

    suspend fun saveAuthMode(authMode: String) {
        preferenceRepository.putString2(DB_KEY_CURRENT_USER_AUTH_MODE, authMode)
    }
}
