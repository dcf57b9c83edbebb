package me.obteno.io.feature.schedule.common

import androidx.navigation.NavController
import me.obteno.io.shared.group.Group

/**
 * Forwards the chosen group and optional template id to the TemplateAdd destination; a null id
 * (a new template) is passed through unchanged.
 */
internal class ScheduleCommonNavHostScheduleCommonNavHostClosure1x1x4x2x1(private val navController: NavController) : (Group?, String?) -> Unit {
    override fun invoke(group: Group?, templateId: String?) {
        // Without a current group there is nothing to add the template to.
        if (group != null) navController.navigateToTemplateAdd(group, templateId)
    }
}
