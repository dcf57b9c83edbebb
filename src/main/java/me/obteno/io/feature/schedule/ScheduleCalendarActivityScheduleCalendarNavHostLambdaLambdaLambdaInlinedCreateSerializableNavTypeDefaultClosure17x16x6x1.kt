/*
 * Turns route strings into Joda DateTime values with the given Gson, and moves them into and out
 * of a Bundle as Serializable. Reading yields null unless the stored value really is a DateTime.
 */
package me.obteno.io.feature.schedule

import android.os.Bundle
import androidx.navigation.NavType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import org.joda.time.DateTime

class ScheduleCalendarActivityScheduleCalendarNavHostLambdaLambdaLambdaInlinedCreateSerializableNavTypeDefaultClosure17x16x6x1(
    isNullableAllowed: Boolean,
    private val gson: Gson
): NavType<Serializable>(isNullableAllowed = isNullableAllowed) {
    override fun get(
        bundle: Bundle,
        key: String
    ): Serializable? {
        // A value of any other Serializable type under the key reads back as null.
        return bundle.getSerializable(key) as? DateTime
    }

    override val name: String
        get() = "SupportSerializable"

    override fun parseValue(value: String): Serializable {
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
