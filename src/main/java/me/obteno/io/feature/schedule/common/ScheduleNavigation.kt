/*
 * Moves between the schedule common screens by handing typed routes from ScheduleCommonDestination
 * to the NavController. The dashboard guide goes through the legacy navigation object as a dialog,
 * not through the navigation graph. Only the template-add route carries arguments, built from a
 * Group and an optional template id.
 */
package me.obteno.io.feature.schedule.common

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import me.obteno.core.common.legacy_config.DashboardGuide
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.shared.group.Group
import me.obteno.io.ui.base.findActivity
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

/**
 * ダッシュボードガイドダイアログを表示する。
 */
fun NavController.showDashboardGuide(
    legacyFeatureNavigation: LegacyFeatureNavigation,
) {
    // The trailing null fills the dialog's last argument, which is left unset here. The
    // controller's context is read only to reach the activity that hosts the guide dialog.
    legacyFeatureNavigation.showDashboardGuideDialogFragment(
        context.findActivity() as AppCompatActivity,
        DashboardGuide.TYPE.ASSIGNMENT_RULE_SETTING,
        DashboardGuide.GuideItem(
            R.drawable.assignmentRuleGuideImage,
            R.string.assignmentRuleGuideHeading,
            R.string.assignmentRuleGuideBody,
            R.string.assignmentRuleGuideSubBody,
        ),
        null,
    )
}

/**
 * 休暇タイプ設定画面へ遷移する。
 */
fun NavController.navigateToDayOffTypeSetting() {
    // The route is a data object with no arguments, so every call targets the same destination.
    navigate(route = ScheduleCommonDestination.DayOffTypeSetting)
}

/**
 * 勤務テンプレート追加画面へ遷移する。
 */
fun NavController.navigateToTemplateAdd(
    group: Group,
    templateId: String?,
) {
    // TemplateAdd's fields are non-nullable, so a null group id, group name or template id is sent
    // as an empty string.
    navigate(
        route = ScheduleCommonDestination.TemplateAdd(
            groupId = group.groupId.orEmpty(),
            groupName = group.groupName.orEmpty(),
            templateId = templateId.orEmpty(),
        ),
    )
}

/**
 * 勤務テンプレート設定画面へ遷移する。
 */
fun NavController.navigateToTemplateSetting() {
    // No popUpTo or launchSingleTop options are set, so each call adds another back-stack entry.
    navigate(route = ScheduleCommonDestination.TemplateSetting)
}
