/*
 * Builds a filter panel for staff tasks: a surface with rounded top corners that shows a group
 * title and a wrapping row of chips, one for each child filter of the given TaskFilterState. Each
 * chip collects its child's loadingFlow to decide whether it looks selected. A tap logs an
 * analytics event keyed by the child's filter type, then passes the child back to
 * TaskFilterScreen. That callback closes the panel and then asks StaffViewModel to apply the
 * parent and child filter types as a pair.
 */
package me.obteno.io.architecture.staff.task.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.domain.ext.me.obteno.io.shared.filter.TaskFilterType
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.task.TaskFilterState
import me.obteno.io.architecture.util.Analysis
import me.obteno.ui.compose.IOChipBasic
import me.obteno.design_system.util.IOTypeface
import jalderia.IOText
import theme.ThemeColors

@Composable
private fun DisplayFilterTitle(stringResId: Int) {
    IOText(
        text = stringResource(id = stringResId),
        color = ThemeColors.primaryText(),
        fontSize = 18.sp,
        typeface = IOTypeface.BOLD,
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DisplaySubFilters(
    items: List<TaskFilterState>,
    onClickFilter: (TaskFilterState) -> Unit
) {
    FlowRow {
        items.forEach { item ->
            val selectedStatus = item.loadingFlow.collectAsState()
            IOChipBasic(
                text = stringResource(id = item.selectedIndex),
                isSelected = selectedStatus.value,
                margin = PaddingValues(end = 8.dp, bottom = 8.dp),
                selectedBackgroundColor = ThemeColors.selectedBackground(),
                selectedTextColor = ThemeColors.selectedText(),
                onClick = { _, _ ->
                    Analysis.StaffTaskTracker.track(
                        Analysis.StaffTask.Action.Filter,
                        when (item.filterType) {
                            TaskFilterType.COMPLETE -> Analysis.StaffTask.SubAction.Complete_Comp
                            TaskFilterType.NOT_COMPLETE -> Analysis.StaffTask.SubAction.Complete_Incomp
                            TaskFilterType.DUE_TODAY -> Analysis.StaffTask.SubAction.Period_Today
                            TaskFilterType.AFTER_TODAY -> Analysis.StaffTask.SubAction.Period_AfterToday
                            TaskFilterType.STAFF -> Analysis.StaffTask.SubAction.Target_Employee
                            TaskFilterType.WORKPLACE -> Analysis.StaffTask.SubAction.Target_Place
                            else -> Analysis.StaffTask.SubAction.Complete_Comp
                        }
                    )
                    onClickFilter(item)
                }
            )
        }
    }
}

@Composable
fun TaskFilterScreen(
    taskFilterData: TaskFilterState,
    viewModel: StaffViewModel,
    dismiss: () -> Unit
) {
    // The clip comes before the background so the fill follows the rounded top corners. The
    // padding comes after it, so the inset lies inside the colored area.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(ThemeColors.surfaceBackground())
            .padding(PaddingValues(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 32.dp)),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The heading comes from the parent state's selectedIndex, while the chips come from
            // its children.
            DisplayFilterTitle(
                taskFilterData.selectedIndex
            )
            Spacer(modifier = Modifier.height(16.dp))
            DisplaySubFilters(
                taskFilterData.children, {
                    // Dismissal runs before the filter is applied. A null parent type falls back
                    // to COMPLETE_STATUS and a null child type falls back to COMPLETE, so a tapped
                    // chip with no type on either side applies (COMPLETE_STATUS, COMPLETE).
                    dismiss()
                    viewModel.applyTaskFilter(
                        taskFilterData.filterType ?: TaskFilterType.COMPLETE_STATUS,
                        it.filterType ?: TaskFilterType.COMPLETE
                    )
                }
            )
        }
    }
}
