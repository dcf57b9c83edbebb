/*
 * Models a punch target as either a registered Workplace with an id and optional code, or a
 * ZallaLin location whose id may be null. Both variants turn their coordinates into TraceData
 * carrying the same workplace marker, so a map can draw either kind the same way.
 */
package attendance.punch

import app.resources2.ResourceIds
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.cps.R

sealed interface WorkplaceLocation {
    fun toTraceData(): TraceData?

    data class Workplace(
        val workplaceId: String,
        val workplaceName: String,
        val workplaceCode: String?,
        val workplaceLat: Double,
        val workplaceLng: Double
    ) : WorkplaceLocation {
        // This returns a fresh TraceData every call and never actually returns null despite the
        // nullable type.
        override fun toTraceData(): TraceData? {
            return TraceData().apply {
                WORKPLACE_LAT = workplaceLat
                WORKPLACE_LNG = workplaceLng
                markerSvgId = R.id.workplace_marker
            }
        }

        // A code is appended in parentheses, as in "Name(C01)"; without a code only the name is
        // shown.
        fun getDisplayName(): String {
            return workplaceCode?.let { "$workplaceName($it)" } ?: workplaceName
        }
    }

    data class ZallaLin(
        val workplaceId: String?,
        val workplaceName: String,
        val workplaceLat: Double,
        val workplaceLng: Double
    ) : WorkplaceLocation {
        /**
         * This is identical to the Workplace version, so both kinds show the same marker.
         */
        override fun toTraceData(): TraceData? {
            return TraceData().apply {
                WORKPLACE_LAT = workplaceLat
                WORKPLACE_LNG = workplaceLng
                markerSvgId = R.id.workplace_marker
            }
        }
    }
}
