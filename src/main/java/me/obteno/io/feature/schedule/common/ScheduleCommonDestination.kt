package me.obteno.io.feature.schedule.common

import kotlinx.serialization.Serializable

/**
 * 勤務スケジュール共通画面のルート
 */
sealed interface ScheduleCommonDestination {
    /**
     * 勤務ルール設定画面ルート
     */
    @Serializable
    data object Setting : ScheduleCommonDestination

    /**
     * 稼働方式設定画面一覧ルート
     */
    @Serializable
    data object WorkPolicySetting : ScheduleCommonDestination

    /**
     * 稼働方式設定紐づけ画面ルート
     * @property currentWorkPolicyId 現在設定されている稼働方式ID。
     * @property currentWorkPolicyName 現在設定されている稼働方式名称。
     * @property wsPolicyEffectiveStartDate 現在設定されている稼働方式の適用開始日。
     * @property selectedStartDate 選択された適用開始日。
     * @property selectedEndDate 選択された適用終了日。
     */
    @Serializable
    data class WorkPolicyAssign(
        val currentWorkPolicyId: String?,
        val currentWorkPolicyName: String?,
        val wsPolicyEffectiveStartDate: String?,
        val selectedStartDate: String? = null,
        val selectedEndDate: String? = null,
    ) : ScheduleCommonDestination

    /**
     * 勤務テンプレート設定一覧画面ルート
     */
    @Serializable
    data object TemplateSetting : ScheduleCommonDestination

    /**
     * 勤務テンプレート追加画面ルート
     * @property groupId グループId。
     * @property groupName グループ名称。
     * @property templateId テンプレートId。
     */
    @Serializable
    data class TemplateAdd(
        val groupId: String,
        val groupName: String,
        val templateId: String,
    ) : ScheduleCommonDestination

    /**
     * 休暇タイプ設定画面ルート
     */
    @Serializable
    data object DayOffTypeSetting : ScheduleCommonDestination
}
