package app.schedule

/** The overtime lists' overtime row (one OTW, and whether it closes its day) under the name the lists use. */
typealias OtMainItem = OTMainOt
