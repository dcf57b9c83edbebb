/*
 * Gson TypeToken that keeps the HashMap<String, LegoReport> type for deserialization.
 */
package me.obteno.io.architecture.legoreport

import com.google.gson.reflect.TypeToken
import me.obteno.io.net.data.LegoReport

class LGRActivityCheckTemporarySaveTypeClosure : TypeToken<HashMap<String, LegoReport>>()
