/*
 * Keeps a short history of location-check refusal reasons as a JSON string array in the preference
 * data source. saveRefusalReason reads the stored JSON and parses it with fromJsonString. It then
 * moves the new reason to the end, trims the list to three entries and writes it back in
 * serializeReasons form. A failed read is returned as is and nothing is written.
 */
package me.obteno.domain.usecase.attendance.locationverification

import app.result.ApiResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import me.obteno.data.network.repository.CheckedDataSource
import javax.inject.Inject

class SetCheckLocationRefusalReason @Inject constructor(private val preferenceRepository: CheckedDataSource){

    companion object {
        private const val DB_KEY_CHECK_LOCATION_REFUSAL_REASON = "DB_KEY_CHECK_LOCATION_REFUSAL_REASON"
    }

    /**
     * Null, empty or malformed JSON, or a JSON null, all become an empty list, so the next save
     * starts a fresh history.
     */
    fun fromJsonString(json: String?): List<String> {
        if (json.isNullOrEmpty()) {
            return emptyList()
        }

        return try {
            val type = object : TypeToken<List<String>>() {}.type
            Gson().fromJson(json, type) ?: emptyList()
        } catch (e: Exception) {
            // パースエラーの場合は空のリストを返す
            emptyList()
        }
    }

    // 新しい理由を追加するメソッド（既存の理由を保持する場合）
    suspend fun saveRefusalReason(newReason: String): ApiResult<Unit> {
        // 既存の理由を取得
        val existingListResult = preferenceRepository.getValue2(DB_KEY_CHECK_LOCATION_REFUSAL_REASON,
            String::class.java)
        // Example: stored [a,b,c] with new reason b gives [a,c,b]; with new reason d it becomes
        // [a,b,c,d] and then [b,c,d].
        return when (existingListResult) {
            is ApiResult.Error -> existingListResult
            is ApiResult.Success -> {
                //　保存する
                val json = existingListResult.data
                // 既存の理由をリストに変換
                val currentReasons = fromJsonString(json).toMutableList()

                // 既に同じ理由が存在する場合は一旦削除
                currentReasons.remove(newReason)

                // 新しい理由をリストの最後に追加
                currentReasons.add(newReason)

                // 最大3つの理由のみを保持
                if (currentReasons.size > 3) {
                    currentReasons.removeAt(0) // 最も古い理由を削除
                }

                val updatedJson = serializeReasons(currentReasons)
                // DB保存
                preferenceRepository.putObject(DB_KEY_CHECK_LOCATION_REFUSAL_REASON, updatedJson)
                ApiResult.Success(Unit)
            }
        }
    }

    /**
     * Produces the JSON array text that fromJsonString parses back into a list.
     */
    fun serializeReasons(reasons: List<String>): String {
        return Gson().toJson(reasons)
    }
}
