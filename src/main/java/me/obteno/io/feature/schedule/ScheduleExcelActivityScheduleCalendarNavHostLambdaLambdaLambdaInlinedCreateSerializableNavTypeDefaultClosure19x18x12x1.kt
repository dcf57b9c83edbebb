/*
 * Defines a Navigation argument type for Joda DateTime. Values are stored in a Bundle and read
 * back as Serializable, and values written into a route string are parsed as JSON with the Gson
 * passed in.
 */
package me.obteno.io.feature.schedule

import android.os.Bundle
import androidx.navigation.NavType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.joda.time.DateTime
import java.io.Serializable

class ScheduleExcelActivityScheduleCalendarNavHostLambdaLambdaLambdaInlinedCreateSerializableNavTypeDefaultClosure19x18x12x1(
    allowNullableValues: Boolean,
    private val gson: Gson
) : NavType<DateTime>(allowNullableValues) {

    override val name: String = "SupportSerializable"

    override fun put(bundle: Bundle, key: String, value: DateTime) {
        putSerializableValue(bundle, key, value)
    }

    /**
     * Returns null instead of throwing when the key is missing or holds another type.
     */
    override fun get(bundle: Bundle, key: String): DateTime? =
        bundle.getSerializable(key) as? DateTime

    /**
     * The string must be JSON that this gson can read as a DateTime; otherwise Gson throws.
     */
    override fun parseValue(value: String): DateTime {
        return gson.fromJson<DateTime>(
            value,
            object : TypeToken<DateTime>() {}.type
        )
    }

    fun putSerializableValue(
        bundle: Bundle,
        key: String,
        value: Serializable
    ) {
        bundle.putSerializable(key, value)
    }

}
