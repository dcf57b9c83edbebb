/*
 * Gives Gson the generic type HashMap<String, LegoReport> at runtime through a TypeToken subclass.
 */
package me.obteno.io.architecture.staff.task

import com.google.gson.reflect.TypeToken
import me.obteno.io.net.data.LegoReport
import java.util.HashMap

class StaffTaskViewModelOpenLegoReportDetailActivityMapTypeClosure : TypeToken<HashMap<String, LegoReport>>()
