/*
 * Draws the staff home "today's tasks" card, which has three states: a loading skeleton, the task
 * list, and an error view. TaskCard picks the state from the load status. On success, TaskContent
 * adds up each task's counts for the header's progress indicator and passes the list to the body,
 * which draws one row per task. A tap on the header or on a row logs an analytics event before it
 * calls the shared onCardClick callback with a TaskType. The header sends TaskType.TOP; a row
 * sends the type that matches its task.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import formatting.formatInt
import jalderia.IOTextStyled
import kotlin.math.floor
import me.obteno.core.config.client.ClientConfig
import me.obteno.design_system.ext.clickableBackground
import me.obteno.design_system.ext.placeholder
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.shared.task.TaskType
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import util.Analysis
import util.Analysis.StaffHome.Action
import util.Analysis.StaffHome.Feature
import util.Analysis.StaffHome.SubAction
import me.obteno.io.cps.R

/**
 * Task 카드
 */
@Composable
internal fun TaskCard(
    taskModelList: TaskModelList, cardState: StaffViewModel.LoadStatus, showBorder: Boolean, onCardClick: (TaskType) -> Unit
) {
    // The 1dp primary border uses the same 20dp corner radius as the card, so when showBorder is
    // false an empty Modifier leaves the card unframed.
    val border = if (showBorder) Modifier.border(1.dp, ColorPalette.primary(), RoundedCornerShape(20.dp))
    else Modifier
    // The loading skeleton is driven only by AnimatedVisibility. It can fade out while the Success
    // or Failure content is composed in the same slot, which is why the Loading branch below draws
    // nothing.
    StaffCardBase(modifier = border, content = {
        AnimatedVisibility(
            visible = cardState is StaffViewModel.LoadStatus.Loading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            LoadingContent()
        }
        when(cardState) {
            // This branch renders the real content only after loading has succeeded. TaskContent
            // sums the counts of every model, so here the card assumes the list holds data.
            StaffViewModel.LoadStatus.Success -> {
                TaskContent(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 16.dp),
                    taskModelList = taskModelList,
                    onCardClick = onCardClick
                )
            }
            // On failure the card shows the shared error view for the TASK card type in place of
            // the list.
            StaffViewModel.LoadStatus.Failure -> ErrorContent(cardType = CardType.TASK)
            StaffViewModel.LoadStatus.Loading -> Unit
        }

    })
}

/**
 * Draws either the empty-state illustration or one row per task. Tasks whose totalCount is 0 get
 * no row, so a model with no work is hidden and not shown as "0/0".
 */
@Composable
private fun TaskCardBody(modifier: Modifier = Modifier, taskModelList: TaskModelList, onCardClick: (TaskType) -> Unit) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (taskModelList.isEmpty()) {
            EmptyTaskItem(modifier = modifier.padding(bottom = 8.dp))
        } else {
            taskModelList.taskModels
                .forEach {
                    if (it.totalCount != 0) TaskItem(task = it, onClick = onCardClick)
                }
        }
    }
}

/**
 * The whole header row is clickable and opens the task overview. The progress block is drawn only
 * when totalCount is positive, which keeps TaskProgress from dividing by zero.
 */
@Composable
private fun TaskCardHeader(
    modifier: Modifier = Modifier,
    completeCount: Int,
    totalCount: Int,
    onClick: (TaskType) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickableBackground(false, onClick = {
                navigateToTasks(onClick)
            }),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TaskCardTitle(modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.width(12.dp))
        if (totalCount > 0) {
            TaskProgress(
                completeCount = completeCount, totalCount = totalCount
            )
        }
    }
}

/**
 * Logs the Main sub-action of the TodayTask event first, then navigates with TaskType.TOP, so the
 * event is recorded before the callback runs.
 */
private fun navigateToTasks(onNavigate: (TaskType) -> Unit) {
    Analysis.StaffHomeTracker.log(Action.TodayTask, SubAction.Main)
    onNavigate(TaskType.TOP)
}

/**
 * 제목
 */
@Composable
private fun TaskCardTitle(modifier: Modifier = Modifier) {
    IOTextStyled(
        text = stringResource(id = R.string.taskCardTitle),
        modifier = modifier,
        color = ColorPalette.primary(),
        fontSize = 20.sp,
        typeface = IOTypeface.SEMI_BOLD
    )
}

@Composable
private fun TaskContent(
    modifier: Modifier = Modifier,
    taskModelList: TaskModelList,
    onCardClick: (TaskType) -> Unit
) {
    // Pairs each model's counts and folds them into one total. For example, (2, 5) and (1, 3)
    // become (3, 8). The reduce call throws on an empty list, so taskModels must hold at least one
    // element.
    val pair = taskModelList.taskModels.map { model -> model.completeCount to model.totalCount }.reduce(
        operation = { acc, next -> acc.copy(acc.first + next.first, acc.second + next.second) })
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TaskCardHeader(
            modifier = Modifier.padding(start = 10.dp, end = 10.dp, top = 8.dp),
            completeCount = pair.first,
            totalCount = pair.second,
            onClick = onCardClick
        )
        // An empty list gets a tighter 12dp gap above the empty-state image; a non-empty list gets
        // 20dp above the rows.
        Spacer(modifier = Modifier.height(if (taskModelList.isEmpty()) 12.dp else 20.dp))
        TaskCardBody(taskModelList = taskModelList, onCardClick = onCardClick)
    }
}

/**
 * A single task row shows a coloured circular icon, the title, which takes the remaining width,
 * and a "complete/total" count.
 */
@Composable
private fun TaskItem(modifier: Modifier = Modifier, task: TaskModel, onClick: (TaskType) -> Unit) {
    val taskBackgroundColor = ColorPalette.itemBackground()
    // The row is clipped to 10dp corners before clickableBackground, so the background and press
    // feedback are rounded. The padding comes after, so the tappable area includes it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .clickableBackground(
                true,
                background = taskBackgroundColor,
                onClick = {
                    openTask(onClick, task)
                }
            )
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = task.iconResId),
            modifier = Modifier
                .background(
                    color = task.color,
                    shape = CircleShape
                )
                .wrapContentSize()
                .padding(4.dp),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))
        IOTextStyled(
            modifier = Modifier.weight(1f),
            text = stringResource(id = task.titleResId),
            color = ColorPalette.primary(),
            fontSize = 16.sp
        )
        Spacer(modifier = Modifier.width(20.dp))
        // Both counts go through formatInt. A task with 3 of 7 done shows "3/7".
        IOTextStyled(
            text = "${formatInt(task.completeCount)}/${formatInt(task.totalCount)}",
            color = ColorPalette.primary(),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Maps each task model to its TaskType destination. Each branch logs that task's feature as a
 * TodayTask event and then returns the type handed to onClick. For example, StoreCollect maps to
 * PSID and Report maps to LGR.
 */
private fun openTask(onClick: (TaskType) -> Unit, task: TaskModel) {
    onClick(
        when (task) {
            is TaskModel.StoreCollect -> {
                Analysis.StaffHomeTracker.logTodayTask(Feature.StoreCollect)
                TaskType.PSID
            }

            is TaskModel.JourneyPlan -> {
                Analysis.StaffHomeTracker.logTodayTask(Feature.JourneyPlan)
                TaskType.JOURNEY_PLAN
            }

            is TaskModel.Report -> {
                Analysis.StaffHomeTracker.logTodayTask(Feature.Report)
                TaskType.LGR
            }

            is TaskModel.Todo -> {
                Analysis.StaffHomeTracker.logTodayTask(Feature.Todo)
                TaskType.TODO
            }

            is TaskModel.NnS -> {
                Analysis.StaffHomeTracker.logTodayTask(Feature.NnS)
                TaskType.C2E
            }

            is TaskModel.EDocument -> {
                Analysis.StaffHomeTracker.logTodayTask(Feature.EDocument)
                TaskType.DOCUMENT
            }
        }
    )
}

/**
 * Shows the completion percentage above a 6dp progress bar. The caller must pass a positive
 * totalCount.
 */
@Composable
private fun TaskProgress(
    modifier: Modifier = Modifier,
    completeCount: Int,
    totalCount: Int
) {
    // 진행률(%)을 소수점 첫째 자리까지 내림
    val floorPercent = (floor((completeCount * 100) / totalCount.toDouble() * 10) / 10)
    // IntrinsicSize.Min limits the column's height to what the text and the bar need.
    Column(
        modifier = modifier.height(IntrinsicSize.Min),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A whole percentage is shown without decimals. For 1 of 2 the value is 50.0, shown as
        // "50%". For 1 of 3 the value is floor(333.33) / 10 = 33.3, formatted with the client
        // locale's decimal separator as "33.3%". The text is greyed out while nothing is complete.
        IOTextStyled(
            text = if(floorPercent - floorPercent.toInt() == 0.0) "${floorPercent.toInt()}%"
            else "${String.format(ClientConfig.locale, "%.1f", floorPercent)}%",
            color = if (completeCount > 0) ColorPalette.primary() else ColorPalette.inactive(),
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD
        )

        // The bar is at least 50dp wide. Its 3dp corner radius is half its height, so both ends
        // are rounded.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minWidth = 50.dp)
                .height(6.dp)
        ) {
            // The full-width track is drawn first so that the filled part can sit on top of it.
            Canvas(
                modifier = Modifier.fillMaxSize(),
                onDraw = {
                    drawRoundRect(
                        color = ColorPalette.inactive(),
                        cornerRadius = CornerRadius(3.dp.toPx(), 3.dp.toPx())
                    )
                }
            )
            // The fill's width is the completion fraction of the track. For 3 of 8 it covers 0.375
            // of the width, aligned to the start edge.
            Canvas(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxHeight()
                    .fillMaxWidth(completeCount.toFloat() / totalCount),
                onDraw = {
                    drawRoundRect(
                        color = ColorPalette.primary(),
                        cornerRadius = CornerRadius(3.dp.toPx(), 3.dp.toPx())
                    )
                }
            )
        }
    }
}

/**
 * The empty-state illustration and message are stacked and centred with a 12dp gap.
 */
@Composable
private fun EmptyTaskItem(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.emptyTaskImage),
            contentDescription = null
        )
        IOTextStyled(
            text = stringResource(id = R.string.emptyTaskMessage),
            color = ColorPalette.secondary(),
            fontSize = 14.sp,
        )
    }
}

/**
 * The skeleton mirrors the loaded card's layout, with a title bar followed by three placeholder
 * task rows separated by placeholder dividers.
 */
@Composable
private fun LoadingContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LoadingTitle()
        Spacer(modifier = Modifier.height(28.dp))
        LoadingTask()
        Spacer(modifier = Modifier.height(16.dp))
        LoadingDivider()
        Spacer(modifier = Modifier.height(16.dp))
        LoadingTask()
        Spacer(modifier = Modifier.height(16.dp))
        LoadingDivider()
        Spacer(modifier = Modifier.height(16.dp))
        LoadingTask()
    }
}

/**
 * A 1dp full-width placeholder strip stands in for the gap between rows.
 */
@Composable
private fun LoadingDivider(modifier: Modifier = Modifier) {
    Spacer(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
            .placeholder()
    )
}

/**
 * The placeholder follows a TaskItem's layout: a 32dp circle for the icon, a short bar for the
 * title, and a weighted spacer that pushes the count placeholder to the end.
 */
@Composable
private fun LoadingTask(modifier: Modifier = Modifier) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Spacer(
            modifier = Modifier
                .size(32.dp)
                .placeholder(shape = CircleShape)
        )
        Spacer(modifier = Modifier.width(10.dp))
        Spacer(
            modifier = Modifier
                .size(width = 56.dp, height = 16.dp)
                .placeholder(shape = RoundedCornerShape(24.dp))
        )
        Spacer(modifier = Modifier.weight(1f))
        Spacer(
            modifier = Modifier
                .size(width = 40.dp, height = 16.dp)
                .placeholder(shape = RoundedCornerShape(24.dp))
        )
    }
}

/**
 * A fixed 120dp-wide rounded bar stands in for the card title.
 */
@Composable
private fun LoadingTitle(modifier: Modifier = Modifier) {
    Spacer(
        modifier = modifier
            .size(width = 120.dp, height = 16.dp)
            .placeholder(shape = RoundedCornerShape(24.dp))
    )
}
