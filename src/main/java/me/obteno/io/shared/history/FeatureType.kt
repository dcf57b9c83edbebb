package me.obteno.io.shared.history

/**
 * The feature a change history entry belongs to; the server's featureType maps onto these names.
 */
enum class FeatureType {
    SCHEDULE,
    ATTENDANCE_RECORD,
}
