/*
 * Renders the add row of a lazy list as a padded box on the palette's item background, holding an
 * add button whose enabled flag comes from an observed Boolean state. A click logs one analytics
 * event, chosen by the screen name given at construction, and then sends Dismiss to the view
 * model.
 */
package me.obteno.io.scheduleV2.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette
import me.obteno.io.architecture.users.detail.profile.UserProfileFragment
import me.obteno.io.scheduleV2.dialog.BasicWorkScheduleViewModel
import me.obteno.io.scheduleV2.dialog.BasicWorkScheduleViewModel.ViewEvent
import util.Analysis
import util.Analysis.ESchedule
import util.Analysis.MemberD

internal class AddItemRenderer(
    private val isAddEnabled: State<Boolean>,
    private val screenName: String,
    private val model: BasicWorkScheduleViewModel
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        Box(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .background(ColorPalette.instance.itemBackground())
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        ) {
            // The state is read inside the box content, so a change to the enabled flag recomposes
            // this content.
            val enabled = isAddEnabled.value
            // The click handler is remembered with screenName and model as keys, so recompositions
            // reuse the same lambda until either key changes.
            val onAddClick = remember(screenName, model) {
                {
                    // A screen name that matches neither branch logs nothing, but the handler
                    // still sends Dismiss.
                    if (screenName == "ScheduleCalendarFragment") {
                        Analysis.EScheduleTracker.log(
                            ESchedule.Action.DWSchedule,
                            ESchedule.SubAction.Add
                        )
                    } else if (screenName == UserProfileFragment::class.java.simpleName) {
                        Analysis.MemberDTracker.log(
                            MemberD.Action.DWSchedule,
                            MemberD.SubAction.PPAdd
                        )
                    }
                    model.onViewEvent(ViewEvent.Dismiss)
                }
            }
            showAddButton(
                enabled,
                onAddClick
            )
        }
    }

}
