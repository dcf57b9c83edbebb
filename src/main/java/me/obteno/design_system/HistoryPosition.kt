package me.obteno.design_system

/**
 * Where a card sits in a history timeline, which decides the line drawn above and below its dot:
 * SOLO has none, FIRST only below, LAST only above, MIDDLE both.
 */
enum class HistoryPosition {
    SOLO,
    FIRST,
    MIDDLE,
    LAST,
}
