/*
 * Pairs a list of per-rule violations with an integer status code.
 */
package schedule.rostering

data class ScheduleRosteringRuleWarning(
    val violationsByRule: List<Any>,
    val status: Int
)
