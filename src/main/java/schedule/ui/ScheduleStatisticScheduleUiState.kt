/*
 * Counts schedule entries in six categories, from work through to no schedule. Each count is the
 * size of the matching list.
 */
package schedule.ui

data class ScheduleStatisticScheduleUiState constructor(
    val work: List<Any>,
    val dayOff: List<Any>,
    val leave: List<Any>,
    val training: List<Any>,
    val etc: List<Any>,
    val noSchedule: List<Any>
) {
    /**
     * Counts are fixed in the constructor from the list sizes, so copy() with new lists recomputes
     * them.
     */
    val workCount: Int = work.size
    val dayOffCount: Int = dayOff.size
    val leaveCount: Int = leave.size
    val trainingCount: Int = training.size
    val etcCount: Int = etc.size
    val noScheduleCount: Int = noSchedule.size

    /**
     * Every list defaults to empty, so calling create() with no arguments gives six zero counts.
     */
    companion object {
        /** 기본 상태를 생성한다. */
        fun create(
            work: List<Any> = emptyList(),
            dayOff: List<Any> = emptyList(),
            leave: List<Any> = emptyList(),
            training: List<Any> = emptyList(),
            etc: List<Any> = emptyList(),
            noSchedule: List<Any> = emptyList()
        ) = ScheduleStatisticScheduleUiState(
            work = work,
            dayOff = dayOff,
            leave = leave,
            training = training,
            etc = etc,
            noSchedule = noSchedule
        )
    }
}
