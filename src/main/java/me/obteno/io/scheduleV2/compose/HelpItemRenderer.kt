/*
 * Renders the title row of a lazy list, using a visibility flag fixed at construction and a help
 * click handler. A click logs an analytics event picked by matching the screen name, and then
 * sends Confirm to the view model.
 */
package me.obteno.io.scheduleV2.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import me.obteno.io.architecture.users.detail.profile.UserProfileFragment
import me.obteno.io.scheduleV2.dialog.BasicWorkScheduleViewModel
import me.obteno.io.scheduleV2.dialog.BasicWorkScheduleViewModel.ViewEvent
import util.Analysis
import util.Analysis.ESchedule
import util.Analysis.MemberD

internal class HelpItemRenderer(
    private val visible: Boolean,
    private val screenName: String,
    private val model: BasicWorkScheduleViewModel
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Only screenName and model are keys, and visible is not among them because it goes
        // straight to showTitle and never into the lambda.
        val onHelpClick = remember(screenName, model) {
            {
                // A screen name that matches neither branch logs nothing, but Confirm is still
                // sent.
                if (screenName == "ScheduleCalendarFragment") {
                    Analysis.EScheduleTracker.log(
                        ESchedule.Action.DWSchedule,
                        ESchedule.SubAction.Help
                    )
                } else if (screenName == UserProfileFragment::class.java.simpleName) {
                    Analysis.MemberDTracker.log(
                        MemberD.Action.DWSchedule,
                        MemberD.SubAction.PPHelp
                    )
                }
                model.onViewEvent(ViewEvent.Confirm)
            }
        }
        showTitle(visible, onHelpClick)
    }
}
