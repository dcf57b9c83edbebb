package me.obteno.io.data

import android.content.Context
import me.obteno.io.shared.workplace.WorkplaceLegacy
import prefs.PreferenceStore

/**
 * The device's last known position, as IOGPSWifi stores it (DB_KEY_LOCATION_LAT /
 * DB_KEY_LOCATION_LNG), handed out as a place so that screens can measure distances from it.
 */
class TraceDataStore private constructor(private val context: Context) {

    /**
     * Null until a position has been stored, or when the stored values are not numbers.
     */
    fun traceData(): WorkplaceLegacy? {
        val lat = PreferenceStore.getInstance().getString("DB_KEY_LOCATION_LAT")?.toDoubleOrNull()
        val lng = PreferenceStore.getInstance().getString("DB_KEY_LOCATION_LNG")?.toDoubleOrNull()
        if (lat == null || lng == null) {
            return null
        }
        return WorkplaceLegacy().apply {
            WORKPLACE_LAT = lat
            WORKPLACE_LNG = lng
        }
    }

    companion object {
        fun get(context: Context): TraceDataStore = TraceDataStore(context.applicationContext)
    }
}
