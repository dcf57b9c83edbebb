/*
 * Lets a navigation argument carry a list of LeaveReminderPlan: a JSON route value is parsed with
 * Gson, while bundles store and return the list as a Serializable.
 */
package me.obteno.io.architecture.leave.reminder

import android.os.Bundle
import androidx.navigation.NavType
import com.google.gson.Gson
import me.obteno.io.shared.leave.LeaveReminderPlan
import java.io.Serializable

// Serializable nav type for a plan list, parsed from JSON with Gson
class LeaveReminderActivityLeaveReminderNavHostLambdaLambdaLambdaInlinedCreateSerializableNavTypeDefaultClosure6x5x1x1(
  isNullableAllowed: Boolean,
  private val gson: Gson,
) : NavType<Serializable>(isNullableAllowed) {
  override val name: String get() = "SupportSerializable"

  @Suppress("UNCHECKED_CAST")
  override fun get(bundle: Bundle, key: String): Serializable? {
    // The cast checks only that the value is an ArrayList, not its element type; a missing or
    // different value gives null.
    return bundle.getSerializable(key) as? ArrayList<LeaveReminderPlan>
  }

  override fun parseValue(value: String): Serializable {
    val type = LeaveReminderPlansTypeToken().type
    return gson.fromJson(value, type)
  }

  override fun put(bundle: Bundle, key: String, value: Serializable) {
    bundle.putSerializable(key, value)
  }
}
