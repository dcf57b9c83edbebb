/*
 * Holds one process-wide, reassignable composable navigation destination; by default it shows
 * WorkPolicyAssignRoute and ignores the back-stack entry it receives.
 */
package schedule.rostering.warning

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import me.obteno.io.feature.schedule.common.work_policy.assign.WorkPolicyAssignRoute

object ScheduleNavSingletons {
    var scheduleNavContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        WorkPolicyAssignRoute()
    }
}
