package me.obteno.io.feature.schedule.common.setting.template.model

import kotlinx.collections.immutable.ImmutableList
import me.obteno.io.shared.schedule.SCHTempletData

/** The template settings screen: loading the group's templates, or the templates by type. */
sealed interface ScheduleTemplateSettingUiState {
    val groupName: String

    data class Loading(override val groupName: String) : ScheduleTemplateSettingUiState

    data class Success(
        val isCheckGroup: Boolean,
        val isEditPermit: Boolean,
        override val groupName: String,
        val workTemplates: ImmutableList<SCHTempletData>,
        val dayOffTemplates: ImmutableList<SCHTempletData>,
        val leaveTemplates: ImmutableList<SCHTempletData>,
        val trainingTemplates: ImmutableList<SCHTempletData>,
        val etcTemplates: ImmutableList<SCHTempletData>,
        /** The SCH_TYPE codes that have templates, in the order their sections are shown. */
        val orderedSchedTypes: ImmutableList<String>,
    ) : ScheduleTemplateSettingUiState {
        fun templatesOf(schType: String): List<SCHTempletData> = when (schType) {
            "1" -> workTemplates
            "2" -> dayOffTemplates
            "3" -> leaveTemplates
            "4" -> trainingTemplates
            "9" -> etcTemplates
            else -> emptyList()
        }
    }
}
