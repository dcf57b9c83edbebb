/*
 * Describes one local-cache event as a stat of type FEATURE_LOCAL_CACHE_EVENT. Gson stores it
 * under the camelCase SerializedName keys, while toJson emits snake_case keys inside a nested
 * "data" object. The stored form and the sent form therefore spell their keys differently.
 */
package com.sendbird.android.internal.stats

import androidx.annotation.VisibleForTesting
import com.sendbird.android.collection.MessageCollectionInitPolicy
import com.sendbird.android.internal.utils.putNullable
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.annotations.SerializedName

internal data class LocalCacheEventStat(
    @SerializedName("channelUrl")
    private val channelUrl: String,
    @SerializedName("startingPoint")
    private val startingPoint: Long,
    @SerializedName("measuredOn")
    @get:VisibleForTesting internal val measuredOn: LocalCacheEventMeasuredOn,
    @SerializedName("event")
    @get:VisibleForTesting internal val event: LocalCacheEvent,
    @SerializedName("maxDbSize")
    private val maxDbSize: Long,
    @SerializedName("messageInitPolicy")
    private val messageInitPolicy: MessageCollectionInitPolicy?,
    @SerializedName("useLocalCache")
    private val useLocalCache: Boolean,
    @SerializedName("collectionId")
    private val collectionId: String? = null,
) : DefaultStat(type = StatType.FEATURE_LOCAL_CACHE_EVENT) {
    override fun toJson(): JsonObject {
        val dataJson = JsonObject().apply {
            addProperty("channel_url", channelUrl)
            addProperty("starting_point", startingPoint)
            // Enum names are lowercased, so a constant named AB_CD is sent as "ab_cd".
            addProperty("measured_on", measuredOn.name.lowercase())
            addProperty("event", event.name.lowercase())
            addProperty("max_db_size", maxDbSize)
            // The policy is optional; its lowercased name is passed only when a policy is present.
            putNullable("message_init_policy", messageInitPolicy?.name?.lowercase())
            addProperty("use_local_cache", useLocalCache)
            putNullable("collection_id", collectionId)
        }

        // The JSON built by DefaultStat is extended with this event's fields under "data".
        return super.toJson().apply { add("data", dataJson) }
    }
}
