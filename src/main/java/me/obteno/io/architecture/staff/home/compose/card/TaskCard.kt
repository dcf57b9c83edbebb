/*
 * Draws the staff home card for today's tasks, choosing its content from a load status. While
 * loading, a shimmer skeleton fades in and out. On failure, an error block is shown. On success, a
 * header with overall progress sits above one row per task group. TaskContent sums the complete
 * and total counts over all models for the header, while the body reads the list itself. Every
 * click ends in the single onCardClick callback with a TaskType, after an analytics event for the
 * header and for every row kind except documents.
 */
package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.architecture.util.Analysis
import me.obteno.io.architecture.util.Analysis.StaffHome.Action
import me.obteno.io.architecture.util.Analysis.StaffHome.Feature
import me.obteno.io.architecture.util.Analysis.StaffHome.SubAction
import me.obteno.io.cps.R
import me.obteno.io.shared.task.TaskType
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.design_system.ext.customClickable
import me.obteno.ui.compose.ext.shimmer
import theme.ThemeColors
import util.WorkplaceUtils
import kotlin.math.floor

/**
 * 任務 Card
 *
 */
@Composable
internal fun TaskCard(
    taskModelList: TaskModelList,
    cardState: StaffViewModel.LoadStatus,
    isFocus: Boolean,
    onCardClick: (TaskType) -> Unit,
) {
    // When isFocus is true, a 1dp primary-colored border with 20dp rounded corners is added.
    // Otherwise Modifier.then receives the empty Modifier, which leaves the card's modifier
    // unchanged.
    StaffCardBase(
        modifier = Modifier.then(
            if (isFocus) {
                Modifier.border(
                    border = BorderStroke(1.dp, ThemeColors.primary),
                    shape = RoundedCornerShape(20.dp),
                )
            } else {
                Modifier
            },
        ),
    ) {
        // The skeleton is driven by AnimatedVisibility rather than by the when below, so it can
        // fade out after the status changes. During that fade it is still composed alongside the
        // success or error content.
        AnimatedVisibility(
            visible = (cardState is StaffViewModel.LoadStatus.Loading),
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            LoadingContent(modifier = Modifier)
        }

        // Loading renders nothing here because the skeleton above already covers it. The else
        // branch covers any other status value and leaves only the card frame.
        when (cardState) {
            StaffViewModel.LoadStatus.Success -> {
                TaskContent(
                    modifier =
                        Modifier.padding(
                            vertical = 16f.dp,
                            horizontal = 10.dp,
                        ),
                    taskModelList = taskModelList,
                    onClick = onCardClick,
                )
            }

            StaffViewModel.LoadStatus.Failure -> {
                ErrorContent(
                    cardType = CardType.TASK,
                )
            }

            StaffViewModel.LoadStatus.Loading -> Unit
            else -> Unit
        }
    }
}

@Composable
private fun TaskContent(
    modifier: Modifier = Modifier,
    taskModelList: TaskModelList,
    onClick: (TaskType) -> Unit,
) {
    // Pairs each model's complete and total counts and adds the pairs together, e.g. (1, 3) and
    // (2, 2) give 3 complete of 5. Because reduce has no start value, taskModels must hold at
    // least one model when this runs.
    val (completeCount, allCount) = taskModelList.taskModels.map { (it.completeCount to it.totalCount) }.reduce { acc, pair ->
        acc.first + pair.first to acc.second + pair.second
    }
    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        TaskCardHeader(
            modifier = Modifier.padding(start = 10.dp, top = 8.dp, end = 10.dp),
            completeCount = completeCount,
            totalCount = allCount,
            onClick = onClick,
        )
        // An empty list gets a smaller gap, 12dp instead of 20dp, before the empty-state block.
        if (taskModelList.isEmpty) {
            Spacer(modifier = Modifier.height(12.dp))
        } else {
            Spacer(modifier = Modifier.height(20.dp))
        }

        TaskCardBody(
            taskModelList = taskModelList,
            onCardClick = onClick,
        )
    }
}

/**
 * 任務上半 Header
 */
@Composable
private fun TaskCardHeader(
    modifier: Modifier = Modifier,
    completeCount: Int,
    totalCount: Int,
    onClick: (TaskType) -> Unit,
) {
    // The whole header row is one click target that records the TodayTask main action and then
    // opens TaskType.TOP.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .customClickable(false) {
                    Analysis.StaffHomeTracker.track(
                        Action.TodayTask,
                        SubAction.Main,
                    )
                    onClick(TaskType.TOP)
                },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TaskCardTitle(
            modifier = Modifier.weight(1f),
        )
        Spacer(modifier = Modifier.width(12.dp))

        // Progress is hidden when there is nothing to count, which also keeps TaskProgress from
        // dividing by a zero total.
        if (totalCount > 0) {
            TaskProgress(
                completeCount = completeCount,
                totalCount = totalCount,
            )
        }
    }
}

@Composable
private fun TaskCardTitle(
    modifier: Modifier = Modifier,
) {
    IOText(
        text = stringResource(id = R.string.task_handle),
        color = ThemeColors.primary,
        fontSize = 20.sp,
        typeface = IOTypeface.BOLD,
        modifier = modifier,
    )
}

@Composable
private fun TaskProgress(
    modifier: Modifier = Modifier,
    completeCount: Int,
    totalCount: Int,
) {
    // The percent is floored, not rounded, to one decimal. For example, 2 of 3 gives 200/3 =
    // 66.67, times 10 is 666.7, floored to 666, then divided back to 66.6 rather than 66.7.
    val taskPercent = (floor((completeCount * 100).toDouble() / totalCount * 10.0) / 10.0)

    // With IntrinsicSize.Min, the column width becomes the larger of the percentage text width and
    // the bar's 50dp minimum, and the bar stretches to that width.
    Column(
        modifier = modifier.width(IntrinsicSize.Min),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Whole values drop the decimal, so 50.0 shows as 50%. Other values keep one place, so
        // 33.3 shows as 33.3%.
        val percentageText: String = taskPercent.let {
            if (it.toInt().toDouble() == it) {
                "${it.toInt()}%"
            } else {
                "${"%.1f".format(it)}%"
            }
        }
        IOText(
            text = percentageText,
            fontSize = 16.sp,
            typeface = IOTypeface.BOLD,
            color = if (completeCount > 0) {
                ThemeColors.primary
            } else {
                ThemeColors.disabled
            },
        )

        // Two canvases are stacked from the start edge. The first spans the whole 6dp bar, and the
        // second is sized to the completed fraction, e.g. 1 of 4 fills a quarter of the width.
        // totalCount is above zero here because the header only shows this when it is.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minWidth = 50.dp)
                .height(6.dp),
            contentAlignment = Alignment.TopStart,
            content = {
                Canvas(modifier = Modifier.fillMaxSize(), onDraw = TaskCardTaskProgressClosure1x1x1)
                Canvas(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .fillMaxHeight()
                        .fillMaxWidth(completeCount.toFloat() / totalCount),
                    onDraw = TaskCardTaskProgressClosure1x1x2,
                )
            },
        )
    }
}

/**
 * 任務中間內容列表
 */
@Composable
private fun TaskCardBody(
    modifier: Modifier = Modifier,
    taskModelList: TaskModelList,
    onCardClick: (TaskType) -> Unit,
) {
    // When taskModelList reports empty, a single empty-state block is shown. Otherwise rows are
    // drawn only for models with a nonzero total, so a group with no tasks is skipped rather than
    // shown as 0/0.
    Column(
        modifier = modifier.fillMaxWidth(),
        content = {
            if (taskModelList.isEmpty) {
                EmptyTaskItem(
                    modifier = modifier.padding(bottom = 8.dp),
                )
            } else {
                taskModelList.taskModels.forEach { taskItem ->
                    if (taskItem.totalCount != 0) {
                        TaskItem(
                            taskModel = taskItem,
                            onCardClick = onCardClick,
                        )
                    }
                }
            }
        },
    )
}

@Composable
private fun TaskItem(
    modifier: Modifier = Modifier,
    taskModel: TaskModel,
    onCardClick: (TaskType) -> Unit,
) {
    // clip comes before the clickable so the ripple stays inside the 10dp rounded corners. padding
    // comes after it, so the padded area is part of the touch target.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .customClickable(true, ThemeColors.ripple) {
                    // Each task subtype is tracked under its own analytics feature before the
                    // click is passed on. The mapping is one to one, for example FM goes to PSID
                    // and LGR to LGR; documents have no analytics feature. Because the when is an
                    // expression, adding a new TaskModel subtype means adding a branch here.
                    onCardClick.invoke(
                        when (taskModel) {
                            is TaskModel.JP -> {
                                Analysis.StaffHomeTracker.trackTodayTask(Feature.JourneyPlan)
                                TaskType.JOURNEY_PLAN
                            }
                            is TaskModel.FM -> {
                                Analysis.StaffHomeTracker.trackTodayTask(Feature.StoreCollect)
                                TaskType.PSID
                            }
                            is TaskModel.LGR -> {
                                Analysis.StaffHomeTracker.trackTodayTask(Feature.Report)
                                TaskType.LGR
                            }

                            is TaskModel.Todo -> {
                                Analysis.StaffHomeTracker.trackTodayTask(Feature.Todo)
                                TaskType.TODO
                            }

                            is TaskModel.C2E -> {
                                Analysis.StaffHomeTracker.trackTodayTask(Feature.NnS)
                                TaskType.C2E
                            }

                            is TaskModel.Document -> TaskType.DOCUMENT
                        },
                    )
                }
                .padding(horizontal = 10.dp, vertical = 8f.dp),
        verticalAlignment = Alignment.CenterVertically,
        content = {
            Image(
                modifier =
                    Modifier
                        .background(
                            color = taskModel.color,
                            shape = CircleShape,
                        )
                        .wrapContentSize()
                        .padding(4.dp),
                painter = painterResource(id = taskModel.iconResId),
                contentDescription = null,
            )

            Spacer(modifier = Modifier.width(8f.dp))

            IOText(
                modifier = Modifier.weight(1f),
                text = stringResource(id = taskModel.titleResId),
                color = ThemeColors.primary,
                fontSize = 16.sp,
            )

            Spacer(modifier = Modifier.width(20.dp))

            IOText(
                text = WorkplaceUtils.formatCount(taskModel.completeCount) + "/" +
                    WorkplaceUtils.formatCount(taskModel.totalCount),
                color = ThemeColors.primary,
                fontSize = 16.sp,
                textAlign = TextAlign.End,
            )
        },
    )
}

/**
 * 空狀態 UI
 */
@Composable
private fun EmptyTaskItem(
    modifier: Modifier = Modifier,
) {
    // Shows an illustration above a message, spaced 12dp apart and centered across the full width.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.empty_illust_happy),
            contentDescription = null,
        )
        IOText(
            text = stringResource(
                id = R.string.no_assigned_task,
            ),
            color = ThemeColors.secondary,
            fontSize = 14.sp,
        )
    }
}

@Composable
private fun LoadingContent(modifier: Modifier = Modifier) {
    // The skeleton mirrors the loaded card: a title bar, then three task rows separated by two
    // divider lines, with 28dp after the title and 16dp around each divider.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .padding(
                    horizontal = 20.dp,
                    vertical = 24.dp,
                ),
    ) {
        LoadingTitle()
        Spacer(modifier = Modifier.height(28.dp))
        LoadingTask()
        Spacer(modifier = Modifier.height(16f.dp))
        LoadingDivider()
        Spacer(modifier = Modifier.height(16f.dp))
        LoadingTask()
        Spacer(modifier = Modifier.height(16f.dp))
        LoadingDivider()
        Spacer(modifier = Modifier.height(16f.dp))
        LoadingTask()
    }
}

@Composable
private fun LoadingTitle(modifier: Modifier = Modifier) {
    // A fixed 120 by 16dp shimmer pill stands in for the card title.
    Spacer(
        modifier =
            modifier
                .size(width = 120.dp, height = 16.dp)
                .shimmer(RoundedCornerShape(24.dp)),
    )
}

@Composable
private fun LoadingTask(modifier: Modifier = Modifier) {
    // Placeholder for one task row: a 32dp circle for the icon and a short bar for the title.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(
            modifier =
                Modifier
                    .size(32.dp)
                    .shimmer(CircleShape),
        )
        Spacer(modifier = Modifier.width(10.dp))
        Spacer(
            modifier =
                Modifier
                    .size(height = 16f.dp, width = 56.dp)
                    .shimmer(RoundedCornerShape(24.dp)),
        )
        // The weighted spacer pushes the count placeholder to the end of the row, as the weighted
        // title does in TaskItem.
        Spacer(modifier = Modifier.weight(1f))
        Spacer(
            modifier =
                Modifier
                    .size(height = 16f.dp, width = 40.dp)
                    .shimmer(RoundedCornerShape(24.dp)),
        )
    }
}

@Composable
private fun LoadingDivider(modifier: Modifier = Modifier) {
    // A 1dp full-width shimmer line; unlike the other placeholders, it passes no shape to shimmer.
    Spacer(
        modifier =
            modifier
                .fillMaxWidth()
                .height(1.dp)
                .shimmer(),
    )
}
