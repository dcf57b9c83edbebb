/*
 * Header click handler for the journey plan card: each call passes TaskType.JOURNEY_PLAN to
 * togglePlanSelection, then writes back the negation of isJourneyPlanCardVisible.
 */
package me.obteno.io.architecture.staff.task.compose

import androidx.compose.runtime.f0_2
import me.obteno.io.shared.task.TaskType

class JourneyPlanToggle(
    val taskPositionList: List<TaskType>,
    val isJourneyPlanCardVisible: f0_2<Boolean>,
) : () -> Unit {

    fun onJourneyPlanClick() {
        togglePlanSelection(taskPositionList, TaskType.JOURNEY_PLAN)
        val state = isJourneyPlanCardVisible
        writeJourneyPlanCardVisible(state, !readJourneyPlanCardVisible(state))
    }

    /**
     * Makes the object usable wherever a () -> Unit is expected.
     */
    override fun invoke() {
        onJourneyPlanClick()
    }
}
