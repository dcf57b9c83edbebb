package me.obteno.domain.usecase.attendance

import app.result.ApiResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import me.obteno.data.network.repository.CheckedDataSource
import javax.inject.Inject

/**
 * Reads back the recent refusal reasons SetCheckLocationRefusalReason keeps, oldest first.
 */
class GetCheckLocationRefusalReason @Inject constructor(private val preferenceRepository: CheckedDataSource) {

    companion object {
        /**
         * Must match the key SetCheckLocationRefusalReason writes.
         */
        private const val DB_KEY_CHECK_LOCATION_REFUSAL_REASON = "DB_KEY_CHECK_LOCATION_REFUSAL_REASON"
    }

    /**
     * Nothing stored yet, or stored text that does not parse, gives an empty list; a read error is
     * returned as is.
     */
    suspend fun loadRefusalReasons(): ApiResult<List<String?>> {
        return when (val result = preferenceRepository.getValue2(DB_KEY_CHECK_LOCATION_REFUSAL_REASON, String::class.java)) {
            is ApiResult.Error -> result
            is ApiResult.Success -> {
                val json = result.data
                val reasons: List<String?> = if (json.isNullOrEmpty()) {
                    emptyList()
                } else {
                    try {
                        Gson().fromJson(json, object : TypeToken<List<String?>>() {}.type) ?: emptyList()
                    } catch (e: Exception) {
                        emptyList()
                    }
                }
                ApiResult.Success(reasons)
            }
        }
    }
}
