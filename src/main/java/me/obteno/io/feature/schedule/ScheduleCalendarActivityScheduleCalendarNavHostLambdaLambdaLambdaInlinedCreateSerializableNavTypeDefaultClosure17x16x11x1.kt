/*
 * Lets a navigation argument carry a Joda DateTime. parseValue turns a route string into a
 * DateTime with the supplied Gson, and put stores the value in the Bundle as a Serializable. get
 * reads that value back, giving null when nothing is stored under the key or the stored value is
 * not a DateTime.
 */
package me.obteno.io.feature.schedule

import android.os.Bundle
import androidx.navigation.NavType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import org.joda.time.DateTime

// navArg types
class ScheduleCalendarActivityScheduleCalendarNavHostLambdaLambdaLambdaInlinedCreateSerializableNavTypeDefaultClosure17x16x11x1(
    isNullableAllowed: Boolean,
    private val gson: Gson
): NavType<Serializable>(isNullableAllowed = isNullableAllowed) {
    override fun get(
        bundle: Bundle,
        key: String
    ): Serializable? {
        // The safe cast turns any other Serializable under this key into null instead of throwing.
        return bundle.getSerializable(key) as? DateTime
    }

    override val name: String
        get() = "SupportSerializable"

    override fun parseValue(value: String): Serializable {
        // The TypeToken gives Gson the DateTime target type, so whether the string parses depends
        // on the adapters registered on the Gson passed in.
        val dateOfBirthType = object : TypeToken<DateTime>() {}.type
        return gson.fromJson(value, dateOfBirthType)
    }

    override fun put(
        bundle: Bundle,
        key: String,
        value: Serializable
    ) {
        putSerializableValue(bundle, key, value)
    }
    fun putSerializableValue(bundle: Bundle, key: String, value: Serializable) {
        bundle.putSerializable(key, value)
    }
}
