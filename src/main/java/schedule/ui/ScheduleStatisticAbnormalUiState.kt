/*
 * Counts five lists of abnormal attendance records; each count is the size of its list.
 */
package schedule.ui

data class ScheduleStatisticAbnormalUiState constructor(
    val nsa: List<Any>,
    val owa: List<Any>,
    val mod: List<Any>,
    val aco: List<Any>,
    val twa: List<Any>,
) {
    /**
     * Counts are fixed in the constructor, so copy() with new lists recomputes them.
     */
    val noScheduleAbnormalCount: Int = nsa.size
    val overWorkAbnormalCount: Int = owa.size
    val modifiedAbnormalCount: Int = mod.size
    val absentCheckOutCount: Int = aco.size
    val tardyWorkAbnormalCount: Int = twa.size

    /**
     * Every list defaults to empty, so calling create() with no arguments gives all counts zero.
     */
    companion object {
        /** 기본 상태를 생성한다. */
        fun create(
            nsa: List<Any> = emptyList(),
            owa: List<Any> = emptyList(),
            mod: List<Any> = emptyList(),
            aco: List<Any> = emptyList(),
            twa: List<Any> = emptyList()
        ) = ScheduleStatisticAbnormalUiState(
            nsa = nsa,
            owa = owa,
            mod = mod,
            aco = aco,
            twa = twa
        )
    }
}
