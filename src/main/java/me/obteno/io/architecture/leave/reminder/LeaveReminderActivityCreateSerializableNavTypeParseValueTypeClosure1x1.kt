/*
 * Gson type token whose captured generic argument is Serializable, read reflectively as the type
 * to parse.
 */
package me.obteno.io.architecture.leave.reminder

import com.google.gson.reflect.TypeToken
import java.io.Serializable

class LeaveReminderActivityCreateSerializableNavTypeParseValueTypeClosure1x1 : TypeToken<Serializable>()
