package me.obteno.io.architecture.staff.task.undo.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.domain.ext.me.obteno.io.shared.task.DocumentTaskData
import me.obteno.io.architecture.staff.task.compose.TaskUiModel
import me.obteno.io.architecture.staff.task.undo.TaskUndoReasonViewModel
import me.obteno.io.cps.R
import me.obteno.io.shared.journeyplan.JPData
import me.obteno.io.shared.task.C2ETaskData
import me.obteno.io.shared.task.LGRTaskDetailData
import me.obteno.io.shared.task.PSIDTaskData
import me.obteno.io.shared.task.TaskData
import me.obteno.io.shared.task.TaskPSID
import me.obteno.io.shared.task.TaskType
import me.obteno.io.shared.todo.TodoTask
import theme.ThemeColors

/**
 * The reasons for the undone tasks of a day: one section per task type the view model built (its
 * tasks and one reason field; a journey plan has a field per workplace). The check applies the
 * reasons to every undone task of the day; submit sends them, the close icon dismisses without a
 * refresh.
 */
@Composable
fun TaskUndoReasonScreen(viewModel: TaskUndoReasonViewModel) {
    val journeyPlan by viewModel.journeyPlanFlow.collectAsState()
    val documents by viewModel.documentFlow.collectAsState()
    val todos by viewModel.todoFlow.collectAsState()
    val c2es by viewModel.c2eFlow.collectAsState()
    val lgrs by viewModel.lgrFlow.collectAsState()
    val psids by viewModel.psidFlow.collectAsState()
    val checkedForAll = remember { mutableStateOf(viewModel.allChecked) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.backgroundColor())
    ) {
        IOTopBar(
            title = stringResource(R.string.undo_reason_title),
            navigationAction = TopBarAction.Icon(R.drawable.ic_close, { viewModel.postDismiss(false) })
        )
        LazyColumn(modifier = Modifier.weight(1f)) {
            reasonSection(journeyPlan, viewModel.journeyPlanReason)
            reasonSection(documents, viewModel.documentReason)
            reasonSection(todos, viewModel.todoReason)
            reasonSection(c2es, viewModel.c2eReason)
            reasonSection(lgrs, viewModel.lgrReason)
            reasonSection(psids, viewModel.psidReason)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Checkbox(
                checked = checkedForAll.value,
                onCheckedChange = { checkedForAll.value = it },
            )
            IOText(text = stringResource(R.string.undo_reason_apply_all), fontSize = 14.sp)
        }
        IOButton(
            text = stringResource(R.string.submit),
            onClick = { viewModel.submitUndoReason(checkedForAll.value) },
        )
    }
}

/**
 * A section's rows as the view model lists them; the section's reason field edits [reason], a
 * journey plan field edits the input of its own workplace.
 */
private fun LazyListScope.reasonSection(rows: List<Any>, reason: MutableState<String>) {
    if (rows.isEmpty()) return
    items(rows) { row ->
        when (row) {
            is TaskUiModel.HeaderNoCount -> IOText(
                text = stringResource(row.titleResId),
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 20.dp),
                fontSize = 17.sp,
                typeface = IOTypeface.BOLD,
            )

            is TaskUiModel.CategoryTitleStrong -> IOText(
                text = row.title.orEmpty(),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
                typeface = IOTypeface.SEMI_BOLD,
            )

            is TaskUiModel.Margin -> Spacer(modifier = Modifier.height(row.dp))
            is TaskUiModel.HorizontalDivider -> HorizontalDivider(modifier = Modifier.padding(horizontal = 20.dp))
            is TaskUiModel.ReasonField -> {
                @Suppress("UNCHECKED_CAST")
                val input = (row.input as? MutableState<String>) ?: reason
                OutlinedTextField(
                    value = input.value,
                    onValueChange = { input.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    placeholder = { Text(stringResource(R.string.undo_reason_hint)) },
                )
            }

            is TaskUiModel -> Unit
            is TaskData -> IOText(
                text = undoTaskTitle(row),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
                fontSize = 15.sp,
            )
        }
    }
}

/** The name each kind of undone task goes by. */
@Composable
private fun undoTaskTitle(task: TaskData): String = when (task) {
    is TodoTask -> task.tdWorkInfo?.title.orEmpty()
    is PSIDTaskData -> task.categoryName.orEmpty()
    is TaskPSID -> task.msg.orEmpty()
    is C2ETaskData -> task.title.orEmpty()
    is LGRTaskDetailData -> task.tmplTitle ?: task.workplaceName.orEmpty()
    is JPData -> task.WORKPLACE_NAME.orEmpty()
    is DocumentTaskData -> task.documentTitle.orEmpty()
    else -> if (task.type == TaskType.NONE) "" else task.memo.orEmpty()
}
