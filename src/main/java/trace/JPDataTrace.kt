package trace

import me.obteno.io.cps.R
import me.obteno.io.shared.journeyplan.JPData

/**
 * The map marker a journey-plan visit is drawn with on the staff task map: a visited stop
 * (VISIT_STATE "1") gets the green marker, any other stop the workplace marker.
 */
fun JPData.toTraceTime(): Int =
    if ("1" == VISIT_STATE) R.drawable.ic_green_marker else R.drawable.ic_marker_workplace
