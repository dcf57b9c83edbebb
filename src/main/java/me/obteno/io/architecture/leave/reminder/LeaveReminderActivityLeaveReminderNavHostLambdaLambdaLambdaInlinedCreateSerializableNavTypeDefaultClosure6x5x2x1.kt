/*
 * Does the same as the plan-list nav type but for a list of strings, parsed from JSON with Gson
 * through LeaveReminderNamesTypeToken and kept in bundles as a Serializable.
 */
package me.obteno.io.architecture.leave.reminder

import android.os.Bundle
import androidx.navigation.NavType
import com.google.gson.Gson
import java.io.Serializable

class LeaveReminderActivityLeaveReminderNavHostLambdaLambdaLambdaInlinedCreateSerializableNavTypeDefaultClosure6x5x2x1(
  isNullableAllowed: Boolean,
  private val gson: Gson,
) : NavType<Serializable>(isNullableAllowed) {
  override val name: String get() = "SupportSerializable"

  @Suppress("UNCHECKED_CAST")
  override fun get(bundle: Bundle, key: String): Serializable? {
    // A missing or non-ArrayList value gives null; element types are not checked.
    return bundle.getSerializable(key) as? ArrayList<String>
  }

  override fun parseValue(value: String): Serializable {
    val type = LeaveReminderNamesTypeToken().type
    return gson.fromJson(value, type)
  }

  override fun put(bundle: Bundle, key: String, value: Serializable) {
    bundle.putSerializable(key, value)
  }
}
