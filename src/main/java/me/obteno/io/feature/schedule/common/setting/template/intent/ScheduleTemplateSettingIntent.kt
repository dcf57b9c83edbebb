package me.obteno.io.feature.schedule.common.setting.template.intent

import me.obteno.io.feature.schedule.common.setting.template.model.ScheduleTemplateSettingUiState
import me.obteno.io.shared.group.Group

/** What happens on the template settings screen: user actions and loaded results. */
sealed interface ScheduleTemplateSettingIntent {
    data class Loaded(val uiState: ScheduleTemplateSettingUiState) : ScheduleTemplateSettingIntent
    data object ClickClose : ScheduleTemplateSettingIntent
    data object ClickPageInfo : ScheduleTemplateSettingIntent
    data object ClickAdd : ScheduleTemplateSettingIntent
    data class ClickEdit(val templateId: String) : ScheduleTemplateSettingIntent
    data object ClickGroup : ScheduleTemplateSettingIntent
    data class SelectGroup(val selectedGroup: Group) : ScheduleTemplateSettingIntent
    data object Refresh : ScheduleTemplateSettingIntent
}
