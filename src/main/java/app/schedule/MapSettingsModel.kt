package app.schedule

/**
 * Closing row of the overtime lists (OT main and a user's OT tab), after the last day's rows.
 */
class MapSettingsModel
