package me.obteno.io.architecture.staff.task.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.util.IOTypeface
import me.obteno.domain.ext.me.obteno.io.shared.task.DocumentTaskData
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.staff.task.StaffTaskViewModel
import me.obteno.io.architecture.staff.task.compose.card.DisplayC2ECard
import me.obteno.io.architecture.staff.task.compose.card.DisplayEmptyTaskView
import me.obteno.io.architecture.staff.task.compose.card.DisplayJourneyPlanItem
import me.obteno.io.architecture.staff.task.compose.card.DisplayPSID
import me.obteno.io.architecture.staff.task.compose.card.TaskHeaderRateBar
import me.obteno.io.architecture.staff.task.compose.card.TaskNeedFinish
import app.datetime.DateTimeUtils
import me.obteno.io.cps.R
import me.obteno.io.shared.journeyplan.JPData
import me.obteno.io.shared.journeyplan.JPMapData
import me.obteno.io.shared.task.C2ETaskData
import me.obteno.io.shared.task.LGRTaskDetailData
import me.obteno.io.shared.task.TaskData
import me.obteno.io.shared.task.TaskPSID
import me.obteno.io.shared.todo.TodoTask
import theme.ThemeColors

/**
 * The staff task tab: the day shown with its previous/next buttons, the filter chips (a tap opens
 * that filter's sheet through the staff view model), the incomplete-only switch, the reason card
 * for undone tasks and the task sections the staff view model builds (journey plan, documents,
 * to-dos, C2E, reports, PSID). A task row tap goes to the task view model, which decides what
 * opens.
 */
@Composable
fun StaffTaskScreen(
    viewModel: StaffTaskViewModel,
    staffViewModel: StaffViewModel,
) {
    val loadStatus by staffViewModel.taskLoadStatus.collectAsState()
    val filters by staffViewModel.taskFilters.collectAsState()
    val isUnStatus by staffViewModel.isUnStatus.collectAsState()
    val isEmpty by staffViewModel.isEmptyData.collectAsState()
    val taskInfo by staffViewModel.taskInfo.collectAsState()
    val currentDate by staffViewModel.currentDate.collectAsState()
    val jpList by staffViewModel.jpList.collectAsState()
    val documentList by staffViewModel.documentCategories.collectAsState()
    val todoList by staffViewModel.tdList.collectAsState()
    val c2eList by staffViewModel.c2eList.collectAsState()
    val lgrList by staffViewModel.lgrList.collectAsState()
    val psidList by staffViewModel.psidList.collectAsState()
    val filterOn by staffViewModel.filterOn.collectAsState()
    val counts = staffViewModel._taskCountData
    val reasonTasks = counts.reasonTaskDataList
    val isToday = DateTimeUtils.isSameDay(staffViewModel.date, staffViewModel.displayDate)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.backgroundColor())
    ) {
        DateBar(
            date = staffViewModel.dateState.value,
            onPrevious = staffViewModel::moveToPreviousDay,
            onNext = staffViewModel::moveToNextDay,
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            filters.forEach { filter ->
                val selected by filter.loadingFlow.collectAsState()
                IOButton(
                    size = ButtonSize.Small,
                    style = ButtonStyle.Outlined,
                    text = if (filter.selectedIndex != -1) stringResource(filter.selectedIndex) else filter.keyword,
                    modifier = Modifier.padding(end = 8.dp),
                    textColor = if (selected) ThemeColors.selectedText() else ThemeColors.primaryText(),
                    backgroundColor = if (selected) ThemeColors.selectedBackground() else ThemeColors.backgroundColor(),
                    onClick = { staffViewModel.requestFilterOpen(filter) },
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            IOText(text = stringResource(R.string.staff_task_only_incomplete), fontSize = 13.sp)
            Switch(
                checked = isUnStatus,
                onCheckedChange = {
                    // The sections are rebuilt with the flag, as the fragment does after an undo.
                    staffViewModel.applyShowComplete(it)
                    staffViewModel.isTaskLoadingFlag = true
                    staffViewModel.refresh()
                },
            )
        }
        // The day's done rate over all its tasks (the first commit's task header bar).
        TaskHeaderRateBar(isToday, counts.allDoneCount, counts.allTotalCount)
        when (loadStatus) {
            StaffViewModel.LoadStatus.Loading -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) { CircularProgressIndicator() }

            StaffViewModel.LoadStatus.Failure -> Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 60.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                IOText(text = stringResource(R.string.staff_task_load_failed), color = ThemeColors.descText())
                Spacer(modifier = Modifier.height(12.dp))
                IOButton(
                    size = ButtonSize.Medium,
                    style = ButtonStyle.Filled,
                    text = stringResource(R.string.retry),
                    onClick = {
                        staffViewModel.isTaskLoadingFlag = true
                        staffViewModel.refresh()
                    },
                )
            }

            else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                if (reasonTasks.isNotEmpty()) {
                    item {
                        TaskNeedFinish(
                            isToday = isToday,
                            memo = taskInfo.toString(),
                            onClickUndoReason = { viewModel.openUndoTaskReasonDialog(ArrayList(reasonTasks), currentDate) },
                        )
                    }
                }
                if (isEmpty) {
                    item { DisplayEmptyTaskView(isFilteredState = filterOn, isFilterVisibleState = filters.isNotEmpty()) }
                }
                taskSection(jpList, viewModel::handleTaskClick)
                taskSection(documentList, viewModel::handleTaskClick)
                taskSection(todoList, viewModel::handleTaskClick)
                taskSection(c2eList, viewModel::handleTaskClick)
                taskSection(lgrList, viewModel::handleTaskClick)
                taskSection(psidList, viewModel::handleTaskClick)
                item { Spacer(modifier = Modifier.height(40.dp)) }
            }
        }
    }
}

@Composable
private fun DateBar(date: String, onPrevious: () -> Unit, onNext: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .clickable { onPrevious() },
        )
        IOText(text = date, fontSize = 17.sp, typeface = IOTypeface.SEMI_BOLD)
        Image(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .clickable { onNext() },
        )
    }
}

/**
 * One section as the staff view model builds it: a header with its done/total counts, the task
 * rows and a footer; rows the list holds for layout only draw their space.
 */
private fun LazyListScope.taskSection(list: List<Any>, onClickTask: (TaskData) -> Unit) {
    if (list.isEmpty()) return
    items(list) { row ->
        when (row) {
            is TaskUiModel.Header -> SectionHeader(
                title = stringResource(row.titleResId),
                counts = if (row.totalCount >= 0) "${row.doneCount}/${row.totalCount}" else "",
            )

            is TaskUiModel.HeaderNoCount -> SectionHeader(title = stringResource(row.titleResId), counts = "")
            is TaskUiModel.CategoryTitleStrong -> IOText(
                text = row.title.orEmpty(),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 6.dp),
                typeface = IOTypeface.SEMI_BOLD,
            )

            is TaskUiModel.Margin -> Spacer(modifier = Modifier.height(row.dp))
            is TaskUiModel.Footer -> Spacer(modifier = Modifier.height(20.dp))
            is TaskUiModel -> Unit
            is C2ETaskData -> DisplayC2ECard(data = row, isCardVisible = true, onClick = onClickTask)
            is TaskPSID -> DisplayPSID(data = row, visible = true, onClick = onClickTask)
            is JPData -> DisplayJourneyPlanItem(data = row, isExpanded = true, onClick = onClickTask)
            is TaskData -> TaskRow(row, onClickTask)
        }
    }
}

@Composable
private fun SectionHeader(title: String, counts: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, top = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IOText(text = title, fontSize = 17.sp, typeface = IOTypeface.BOLD)
        Spacer(modifier = Modifier.width(8.dp))
        IOText(text = counts, color = ThemeColors.descText(), fontSize = 14.sp)
    }
}

@Composable
private fun TaskRow(task: TaskData, onClick: (TaskData) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(task) }
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IOText(
            text = taskTitle(task),
            modifier = Modifier.weight(1f),
            fontSize = 15.sp,
            maxLines = 2,
        )
        Spacer(modifier = Modifier.width(8.dp))
        IOText(
            text = stringResource(if (task.isComplete) R.string.complete else R.string.staff_task_incomplete),
            color = if (task.isComplete) ThemeColors.completed() else ThemeColors.descText(),
            fontSize = 13.sp,
        )
    }
}

/** The name each kind of task goes by. */
@Composable
private fun taskTitle(task: TaskData): String = when (task) {
    is TodoTask -> task.tdWorkInfo?.title.orEmpty()
    is TaskPSID -> task.msg.orEmpty()
    is C2ETaskData -> task.title.orEmpty()
    is LGRTaskDetailData -> task.tmplTitle ?: task.workplaceName.orEmpty()
    is JPData -> task.WORKPLACE_NAME.orEmpty()
    is JPMapData -> stringResource(R.string.journeyPlanTitle)
    is DocumentTaskData -> task.documentTitle.orEmpty()
    else -> ""
}
