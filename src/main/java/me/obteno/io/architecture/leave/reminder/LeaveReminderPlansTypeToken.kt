/*
 * Gives Gson the full generic type ArrayList<LeaveReminderPlan> for parsing plan lists.
 */
package me.obteno.io.architecture.leave.reminder

import com.google.gson.reflect.TypeToken
import me.obteno.io.shared.leave.LeaveReminderPlan

class LeaveReminderPlansTypeToken : TypeToken<ArrayList<LeaveReminderPlan>>()
