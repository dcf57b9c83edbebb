/*
 * Models the schedule template editor as Idle or as a loaded Success state that carries one
 * sub-state per schedule type. The copy overload on Success rebuilds the state and recomputes
 * enable from isValid and isChanged, so callers pass the hash code of the state they compare
 * against. isValid checks only the fields that the current scheduleType requires.
 */
package app.setting.state

sealed class ScheduleUiState(open val isEdit: Boolean) {

    // Internal: it holds the package's internal work and training states.
    internal data class Success(val isRefreshing: Boolean = false,
        override val isEdit: Boolean = false,
        val scheduleType: String = "1", // 默认工作
        val templateUsageGroupsLabel: String = "",
        val templateName: String = "", val templateColor: String = "#2A2A2A", val enable: Boolean = false,
        val workUiState: WorkUiState = WorkUiState(),
        val dayOffUiState: DayOffUiState = DayOffUiState(),
        val leaveUiState: LeaveUiState = LeaveUiState(),
        val trainingUiState: TrainingUiState = TrainingUiState(),
        val etcUiState: EtcUiState = EtcUiState(),
    ) : ScheduleUiState(isEdit) {

        fun isValid(): Boolean {
            if (templateName.isBlank()) {
                return false
            }
            if (templateColor.isEmpty()) {
                return false
            }

            // Any other scheduleType value needs no extra field, and the training and etc states
            // are never checked.
            when (scheduleType) {
                "1" ->
                    if (workUiState.attendanceTime == null) {
                        return false
                    } else if (workUiState.quittingTime == null) {
                        return false
                    }
                "2" ->
                    if (dayOffUiState.dayOffTypeName == null) {
                        return false
                    }
                "3" ->
                    if (leaveUiState.leaveTypeName == null) {
                        return false
                    }
            }
            return true
        }

        // 是否有变化
        fun isChanged(previousHashCode: Int): Boolean {
            // 0 视为有变化
            if (previousHashCode == 0) {
                return true
            }
            // The data class hash covers every constructor property, including isRefreshing,
            // isEdit and enable.
            return hashCode() != previousHashCode
        }

        /**
         * This overload is selected by the required previousHashCode argument, and it keeps
         * isRefreshing and isEdit from this.
         */
        fun copy(
            scheduleType: String = this.scheduleType,
            templateUsageGroupsLabel: String = this.templateUsageGroupsLabel,
            templateName: String = this.templateName,
            templateColor: String = this.templateColor,
            workUiState: WorkUiState = this.workUiState,
            dayOffUiState: DayOffUiState = this.dayOffUiState,
            leaveUiState: LeaveUiState = this.leaveUiState,
            trainingUiState: TrainingUiState = this.trainingUiState,
            etcUiState: EtcUiState = this.etcUiState,
            previousHashCode: Int,
        ): Success {
            // updated is built with enable at its default of false, so isChanged hashes that
            // value.
            val updated = Success(
                isRefreshing = isRefreshing,
                isEdit = isEdit,
                scheduleType = scheduleType,
                templateUsageGroupsLabel = templateUsageGroupsLabel,
                templateName = templateName,
                templateColor = templateColor,
                workUiState = workUiState,
                dayOffUiState = dayOffUiState,
                leaveUiState = leaveUiState,
                trainingUiState = trainingUiState,
                etcUiState = etcUiState,
            )
            // This call has no previousHashCode, so it resolves to the generated copy and does not
            // recurse.
            return updated.copy(
                // 有效 && 有变化
                enable = updated.isValid() && updated.isChanged(previousHashCode),
            )
        }
    }

    /**
     * Carries only the edit flag, with no template data.
     */
    data class Idle(override val isEdit: Boolean) : ScheduleUiState(isEdit)
}
