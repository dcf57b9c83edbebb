package me.obteno.io.feature.schedule.common

import androidx.navigation.NavController
import me.obteno.io.shared.group.Group

/**
 * Forwards the chosen group and optional group name to the TemplateAdd destination; a null name is
 * passed through unchanged.
 */
internal class ScheduleCommonNavHostScheduleCommonNavHostClosure1x1x4x2x1(private val navController: NavController) : (Group, String?) -> Unit {
    override fun invoke(group: Group, groupName: String?) {
        navController.navigateTemplateAdd(group, groupName)
    }
}
