package app.schedule

/** The closing row of the overtime lists, below the last day. */
class MapSettingsModel
