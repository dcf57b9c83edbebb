package me.obteno.io.architecture.staff.task.compose.card

import me.obteno.io.architecture.util.Analysis
import me.obteno.io.architecture.util.Analysis.StaffTask.Action
import me.obteno.io.architecture.util.Analysis.StaffTask.SubAction
import me.obteno.io.shared.task.LGRTaskDetailData
import me.obteno.io.shared.task.TaskData

// Click handler of a report item: logs the click with the item's state, then forwards it.
internal class LegoReportCardDisplayLegoReportItemsClosure1x1x1(
    private val data: LGRTaskDetailData,
    private val onClick: (TaskData) -> Unit
) : () -> Unit {

    /**
     * The click is logged before it is forwarded, so a throwing handler still leaves a tracked
     * event.
     */
    override fun invoke() {
        // State "1" is complete and "2" incomplete; anything else, including empty, logs as
        // waiting.
        Analysis.StaffTaskTracker.track(
            Action.Report,
            when (data.state) {
                "1" -> SubAction.Comp
                "2" -> SubAction.Incomp
                else -> SubAction.Wait
            }
        )
        onClick(data)
    }
}
