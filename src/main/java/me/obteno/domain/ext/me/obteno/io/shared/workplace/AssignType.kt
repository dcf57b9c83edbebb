package me.obteno.domain.ext.me.obteno.io.shared.workplace

/**
 * How a workplace is assigned to the user: not at all, as the fixed workplace, as a managed one,
 * through a schedule or a journey plan. The mappers set it from the list the workplace came in.
 */
enum class AssignType {
    NOT,
    FIX,
    MANAGING,
    SCHEDULE,
    JOURNEY_PLAN,
    UNKNOWN_ASSIGN_TYPE
}
