/*
 * Gives Gson the full generic type ArrayList<String> for parsing string lists.
 */
package me.obteno.io.architecture.leave.reminder

import com.google.gson.reflect.TypeToken

class LeaveReminderNamesTypeToken : TypeToken<ArrayList<String>>()
