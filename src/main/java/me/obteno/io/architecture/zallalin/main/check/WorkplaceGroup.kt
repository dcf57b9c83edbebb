package me.obteno.io.architecture.zallalin.main.check

import me.obteno.io.shared.workplace.TraceData

/**
 * Workplaces shown together on the retry map card (the nearby ones the card marks), handed back to
 * the check's view model with the device's point.
 */
data class WorkplaceGroup(val workplaces: List<TraceData>)
