package me.obteno.io.architecture.leave.reminder

import android.os.Bundle
import androidx.navigation.t_2
import com.google.gson.Gson
import java.io.Serializable

class LeaveReminderActivityLeaveReminderNavHostLambdaLambdaLambdaInlinedCreateSerializableNavTypeDefaultClosure6x5x2x1(
  isNullableAllowed: Boolean,
  private val gson: Gson,
) : t_2<Serializable>(isNullableAllowed) {
  override fun b(): String = "SupportSerializable"

  @Suppress("UNCHECKED_CAST")
  override fun a(bundle: Bundle, key: String): Serializable? {
    // A missing key or non-list value yields null; elements are not checked to be strings.
    return bundle.getSerializable(key) as? ArrayList<String>
  }

  /**
   * Turns a JSON array of strings into ArrayList<String>, e.g. ["a","b"] gives two entries.
   */
  override fun f(value: String): Serializable {
    val type = LeaveReminderNamesTypeToken().type
    return gson.fromJson(value, type)
  }

  override fun h(bundle: Bundle, key: String, value: Serializable) {
    bundle.putSerializable(key, value)
  }
}
