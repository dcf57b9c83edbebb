/*
 * Keeps key-value data in the app-private SharedPreferences file "io_preferences" and stores
 * objects as JSON strings through Gson. Both the preferences and Gson are built lazily on first
 * access and then reused. Gson carries a DateTime adapter that writes "yyyy-MM-dd HH:mm" text and
 * reads it back in UserConfig.timeZone. Every read and write returns an ApiResult. A missing key
 * is reported differently by getValue2 (Success(null)) and getListValue (Error).
 */
package me.obteno.data.network.repository.local

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import app.result.ApiResult
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import io.sentry.android.core.SentryLogcatAdapter
import java.lang.reflect.Type
import me.obteno.core.config.user.UserConfig
import me.obteno.data.network.repository.KeyValueRepository
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class LocalPreferenceDataSource(private val context: Context) : KeyValueRepository {
    private val preferencesName = "io_preferences"

    /**
     * The preferences file is opened only on the first read or write, and the default synchronized
     * lazy yields a single instance even if threads race to that first access.
     */
    private val preferencesLazy: Lazy<SharedPreferences> = lazy { createSharedPreferences() }
    private val preferences: SharedPreferences
        get() {
            return preferencesLazy.value
        }

    private val gsonLazy: Lazy<Gson> = lazy { createGson() }
    private val gson: Gson
        get() {
            return gsonLazy.value
        }

    private fun createGson(): Gson {
        val builder = GsonBuilder()
        // registerTypeAdapter matches the DateTime class exactly, not its subclasses.
        builder.registerTypeAdapter(DateTime::class.java, DateTimeSerializer())
        return builder.create()
    }

    private fun createSharedPreferences(): SharedPreferences {
        return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    }

    override suspend fun getInt(key: String, value: Int): ApiResult<Unit> {
        // apply updates memory at once and writes to disk in the background, so Success comes back
        // before the disk write and no disk failure is reported.
        preferences.edit().putInt(key, value).apply()
        return ApiResult.Success(Unit)
    }

    override suspend fun <T> getValue2(dataSourceKey: String, type: Class<T>): ApiResult<T?> {
        // Both a missing key and a stored JSON "null" end as Success(null).
        val json = preferences.getString(dataSourceKey, null)
        return if (json != null) {
            try {
                // Only JsonSyntaxException is turned into an Error; any other exception from
                // fromJson reaches the caller.
                ApiResult.Success(gson.fromJson(json, type))
            } catch (e: JsonSyntaxException) {
                ApiResult.Error(e.toString())
            }
        } else {
            ApiResult.Success(null)
        }
    }

    /**
     * Takes a reflect Type so generic targets such as a List of some DTO can be described. T is
     * whatever Gson builds for that Type, so the caller must pass a Type matching T.
     */
    override suspend fun <T> getListValue(key: String, type: Type): ApiResult<T> {
        val json = preferences.getString(key, null)
        return if (json != null) {
            try {
                ApiResult.Success(gson.fromJson(json, type))
            } catch (e: JsonSyntaxException) {
                ApiResult.Error(e.toString())
            }
        } else {
            // Unlike getValue2, an absent key is an Error here, with no message.
            ApiResult.Error()
        }
    }

    override suspend fun putObject(key: String, value: Any?): ApiResult<Unit> {
        // A null value is stored as the text "null", which getValue2 later reads back as
        // Success(null).
        preferences.edit().putString(key, gson.toJson(value)).apply()
        return ApiResult.Success(Unit)
    }

    override suspend fun putString2(
        key: String,
        value: String?
    ): ApiResult<Unit> {
        // The try only covers the in-memory edit; the background disk write of apply is outside
        // it.
        return try {
            preferences.edit()
                .putString(key, value)
                .apply()
            ApiResult.Success(Unit)
        } catch (e: Exception) {
            ApiResult.Error(e.message)
        }
    }

    /**
     * The pattern keeps only minutes, so a time with 45 seconds and 300 ms comes back with both
     * set to zero.
     */
    class DateTimeSerializer : JsonDeserializer<DateTime>, JsonSerializer<DateTime> {
        private val tag = DateTimeSerializer::class.java.simpleName
        private val dateTimeFormatter =
            DateTimeFormat.forPattern("yyyy-MM-dd HH:mm")

        private val weekFormatter =
            DateTimeFormat.forPattern("yyyyww")

        override fun deserialize(
            je: JsonElement,
            type: Type,
            jdc: JsonDeserializationContext
        ): DateTime? {
            val result = je.asString

            // An empty string, which serialize writes for a null time, maps back to null.
            if (result.isEmpty()) {
                return null
            }

            return parseDateTime(result, dateTimeFormatter)
        }

        private fun parseDateTime(value: String, formatter: DateTimeFormatter?): DateTime? {
            if (!TextUtils.isEmpty(value) && formatter != null) {
                var timeZoneFormatter: DateTimeFormatter = formatter
                try {
                    // A formatter from forPattern has no zone, so parsing uses
                    // UserConfig.timeZone. withZone returns a new formatter and leaves the shared
                    // field unchanged.
                    if (timeZoneFormatter.zone == null) {
                        timeZoneFormatter = timeZoneFormatter.withZone(UserConfig.timeZone)
                    }
                    // Text that does not fit the pattern, for example a date without the hour and
                    // minute, throws IllegalArgumentException and is handled below.
                    return timeZoneFormatter.parseDateTime(value)
                } catch (ex: IllegalArgumentException) {
                    // week 53 may be rejected by the parser; set it on the parsed year instead
                    if (timeZoneFormatter === weekFormatter && value.endsWith("53")) {
                        try {
                            return DateTime().withYear(Integer.parseInt(value.substring(0, 4)))
                                .withWeekOfWeekyear(53)
                        } catch (e2: NumberFormatException) {
                            SentryLogcatAdapter.d(tag, e2.toString())
                            return null
                        }
                    }
                    // Other parse failures give null instead of throwing, so a malformed stored
                    // date becomes a null field rather than a failed read.
                    return null
                }
            }
            return null
        }

        override fun serialize(
            time: DateTime?,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            var result = ""
            if (time != null) {
                // The formatter has no zone, so it prints the wall-clock fields in the DateTime's
                // own zone. Reading applies UserConfig.timeZone, so a value from another zone
                // comes back with the same clock reading in that zone.
                result = dateTimeFormatter.print(time)
            }

            return JsonPrimitive(result)
        }
    }
}
