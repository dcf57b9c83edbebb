package me.obteno.io.architecture.staff.task.undo.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import me.obteno.io.architecture.staff.task.compose.TaskUiModel
import me.obteno.io.architecture.staff.task.compose.card.BaseCardsHeaderView
import me.obteno.io.architecture.staff.task.compose.card.BaseCardsListFooter
import me.obteno.io.architecture.staff.task.compose.card.BaseCardsListSpace
import me.obteno.io.architecture.staff.task.compose.card.bindC2ETaskItem
import me.obteno.io.architecture.staff.task.compose.card.defaultHorizontalPadding
import me.obteno.io.cps.R
import me.obteno.io.data.G.FM_TYPE
import me.obteno.io.shared.journeyplan.JPData
import me.obteno.io.shared.task.C2ETaskData
import me.obteno.io.shared.task.C2ETaskType
import me.obteno.io.shared.task.LGRTaskDetailData
import me.obteno.io.shared.task.PSIDTaskData
import me.obteno.io.shared.task.TaskData
import me.obteno.io.shared.task.TaskType
import me.obteno.io.shared.todo.TodoTask
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface

import theme.ThemeColors

import util.isNotNullOrEmpty

/**
 * Emits the composable for one list item, chosen by the runtime type of data. The UI model cases
 * are checked before the task data types, and any other type falls to the empty else branch and
 * renders nothing. isEditMode only affects ReasonField. input is only read by ReasonField, and
 * onClickFold only by HeaderNoCount.
 */
@Composable
fun DisplayUndoCard(
    isEditMode: Boolean,// 表示 是否可编辑
    data: TaskData,//需要显示的卡片
    isCardVisible: Boolean,
    input: MutableState<String>? = null,
    onClickFold: (() -> Unit)? = null
) {
    when (data) {
        //表头
        is TaskUiModel.HeaderNoCount -> {
            // The header gets the fold callback; when onClickFold is null, the lambda passed here
            // does nothing.
            BaseCardsHeaderView(data, isCardVisible) {
                onClickFold?.invoke()
            }
            BaseCardsListSpace(height = 16.dp, isCardVisible = isCardVisible, isAnimated = true)
        }

        //表尾

        is TaskUiModel.Footer -> {
            BaseCardsListFooter()
            // These arguments are positional: the footer gap takes the footer background colour
            // and the visibility flag, and unlike the other spacers in this file it passes no
            // isAnimated argument.
            BaseCardsListSpace(16.dp, ThemeColors.footerBg, isCardVisible)
        }

        is TaskUiModel.CategoryTitleStrong -> {
            DisplayBoldText(data.title, isCardVisible)
            BaseCardsListSpace(height = 2.dp, isCardVisible = isCardVisible, isAnimated = true)
        }

        is TaskUiModel.ReasonField -> {
            // In edit mode the stored data.reason is not shown; the text field reads and writes
            // the caller's input state instead, and with a null input nothing appears inside the
            // animated container.
            if (isEditMode) {
                DisplayUndoReasonInputBox(input = input, isCardVisible = isCardVisible)
            } else {
                DisplayUndoReason(data.reason, isCardVisible)
            }
        }

        is TaskUiModel.HorizontalDivider -> {
            HorizontalDivider(isCardVisible = isCardVisible)
        }

        is TaskUiModel.Margin -> {
            // The gap height comes from the item itself, so whoever builds the list controls the
            // spacing between groups.
            BaseCardsListSpace(height = data.dp, isCardVisible = isCardVisible, isAnimated = true)
        }

        is JPData -> {
            DisplayJourneyPlanUndoCard(data, isCardVisible)
        }

        is TodoTask -> {
            DisplayUndoTodoCard(data, isCardVisible)
        }

        is PSIDTaskData -> {
            DisplayPSIDUndoCard(data, isCardVisible)
        }

        is C2ETaskData -> {
            DisplayC2eUndoCard(data, isCardVisible)
        }


        is LGRTaskDetailData -> {
            DisplayUndoLGRCard(data, isCardVisible)
        }

        else -> {}
    }
}

//***************************************Journey Plan******************************************************************//
@Composable
fun DisplayJourneyPlanUndoCard(data: JPData, isCardVisible: Boolean) {
    // Both lines are optional: the bold workplace name shows only when WORKPLACE_NAME is non-null,
    // and the time range only when both START_TIME and END_TIME are non-null.
    Column {
        data.WORKPLACE_NAME?.let {
            DisplayBoldText(it, isCardVisible)
        }
        data.START_TIME?.let { start ->
            data.END_TIME?.let { end ->
                BaseCardsListSpace(height = 4.dp, isCardVisible = isCardVisible, isAnimated = true)
                // Example: start "09:00" and end "18:00" give "09:00 ~ 18:00". The 4dp spacer
                // above is emitted inside the same null checks, so a missing time leaves no gap.
                DisplayNormalText(start + " ~ " + end, isCardVisible)
            }
        }
    }
}

/**
 * Single-line body text row; a null text emits nothing, not even the animated container. The
 * modifier order is padding, fillMaxWidth, background, padding. It leaves an uncoloured outer
 * margin of defaultHorizontalPadding, fills the band with taskItemBg, and insets the text a
 * further 20dp inside that band.
 */
@Composable
fun DisplayNormalText(text: String?, isCardVisible: Boolean) {
    text?.let {
        AnimatedVisibility(
            visible = isCardVisible,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            IOText(
                text = it,
                modifier = Modifier
                    .padding(horizontal = defaultHorizontalPadding)
                    .fillMaxWidth()
                    .background(ThemeColors.taskItemBg)
                    .padding(horizontal = 20.dp),
                color = ThemeColors.mCard_02_BODY,
                fontSize = 16.sp,
                maxLines = 1,
                textAlign = TextAlign.Start
            )
        }
    }
}

/**
 * Same row and styling as the String overload, taking an AnnotatedString so the PSID card can pass
 * its joined title list with the styled separators.
 */
@Composable
fun DisplayNormalText(text: AnnotatedString?, isCardVisible: Boolean) {
    text?.let {
        AnimatedVisibility(
            visible = isCardVisible,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            IOText(
                text = it,
                modifier = Modifier
                    .padding(horizontal = defaultHorizontalPadding)
                    .fillMaxWidth()
                    .background(ThemeColors.taskItemBg)
                    .padding(horizontal = 20.dp),
                color = ThemeColors.mCard_02_BODY,
                fontSize = 16.sp,
                maxLines = 1,
                textAlign = TextAlign.Start
            )
        }
    }
}

//***************************************PSID*******************************************************************************//
@Composable
fun DisplayPSIDUndoCard(data: PSIDTaskData, isCardVisible: Boolean) {
    // Shows the optional category name in bold, then one line listing the titles of the tasks in
    // taskList.
    Column {
        data.categoryName?.let {
            DisplayBoldText(it, isCardVisible)
        }

        // Task titles joined with " | "
        var text = AnnotatedString("")
        // Each task's type is mapped to a title resource and appended to text in list order; a
        // null taskList leaves text as the empty AnnotatedString it started as.
        data.taskList?.let { taskList ->
            taskList.mapIndexed { index, task ->
                val taskType = task.taskType
                // Matches the raw taskType against the taskId of four FM_TYPE entries and takes
                // that entry's title resource id.
                val stringId = when (taskType) {
                    FM_TYPE.SALES.taskId -> {
                        FM_TYPE.SALES.title
                    }

                    FM_TYPE.INVENTORY.taskId -> {
                        FM_TYPE.INVENTORY.title
                    }

                    FM_TYPE.PRICE.taskId -> {
                        FM_TYPE.PRICE.title
                    }

                    FM_TYPE.SHELF_SHARE.taskId -> {
                        FM_TYPE.SHELF_SHARE.title
                    }

                    else -> {
                        -1
                    }
                }
                // The separator gets its own span in the boxShadow colour at 14sp, so it is styled
                // apart from the titles around it.
                val seperator = AnnotatedString(
                    text = " | ", spanStyle = SpanStyle(
                        color = ThemeColors.boxShadow, fontSize = 14.sp,
                    )
                )

                // When taskType matches none of the four FM_TYPE entries, stringId is -1 and the
                // task is skipped, so an unknown task type never reaches resource lookup.
                if (stringId == -1) return@mapIndexed
                val name = AnnotatedString(text = stringResource(stringId))

                // A separator is added only once text already holds a title, so there is never a
                // leading one. Example: for tasks of type SALES, an unknown type and PRICE, the
                // result is the SALES title, one separator, then the PRICE title.
                if (text.isNotEmpty()) {
                    text += seperator
                }

                text += name
            }
        }
        // The 4dp spacer sits inside the same check as the line, so the gap only appears together
        // with it.
        if (text.isNotNullOrEmpty()) {
            BaseCardsListSpace(height = 4.dp, isCardVisible = isCardVisible, isAnimated = true)

            DisplayNormalText(text, isCardVisible)
        }
    }
}

//***************************************C2E*******************************************************************************//
@Composable
fun DisplayC2eUndoCard(data: C2ETaskData, isCardVisible: Boolean) {
    Column {
        data.title?.let {
            // The title gets a bracketed kind label with no space before it. A survey gets the
            // survey-response label; every other c2eType value, including unrecognised ones, gets
            // the notice label.
            val type = "[" + if (data.c2eType == C2ETaskType.SURVEY.value) {
                stringResource(id = R.string.c2e_survey_response)
            } else {
                stringResource(id = R.string.text_notice)
            } + "]"

            DisplayBoldText(type + it, isCardVisible)
        }
        // Only surveys get a second row, a deadline whose value is the string form of
        // bindC2ETaskItem's result; notices show the title alone.
        when (data.c2eType) {
            C2ETaskType.SURVEY.value -> {
                BaseCardsListSpace(height = 4.dp, isCardVisible = isCardVisible, isAnimated = true)

                DisplayDeadLine(bindC2ETaskItem(data).toString(), isCardVisible)
            }

            else -> {}
        }

    }
}

//***************************************LGR*******************************************************************************//
@Composable
fun DisplayUndoLGRCard(data: LGRTaskDetailData, isCardVisible: Boolean) {
    // Shows only the template title, preceded by a 4dp gap; when tmplTitle is null the item emits
    // nothing at all.
    data.tmplTitle?.let {
        BaseCardsListSpace(height = 4.dp, isCardVisible = isCardVisible, isAnimated = true)

        DisplayNormalText(it, isCardVisible)
    }
}

/**
 * Title row with the same margin, band and padding as DisplayNormalText, but in white bold text; a
 * null text emits nothing.
 */
@Composable
fun DisplayBoldText(text: String?, isCardVisible: Boolean) {
    text?.let {
        AnimatedVisibility(
            visible = isCardVisible,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            IOText(
                text = it,
                modifier = Modifier
                    .padding(horizontal = defaultHorizontalPadding)
                    .fillMaxWidth()
                    .background(ThemeColors.taskItemBg)
                    .padding(horizontal = 20.dp),
                color = ThemeColors.white,
                fontSize = 16.sp,
                typeface = IOTypeface.BOLD,
                maxLines = 1,
                textAlign = TextAlign.Start
            )
        }
    }
}

//***************************************Deadline*******************************************************************************//
@Composable
internal fun DisplayDeadLine(text: String, isCardVisible: Boolean) {
    // The text is non-null here, so the row is emitted for any string passed in. Its layout is:
    // the deadline label, a 4dp gap, a 1dp by 14dp bar in the boxShadow colour, another 4dp gap,
    // then text. Both texts are cut to one line.
    AnimatedVisibility(
        visible = isCardVisible,
        enter = expandVertically(),
        exit = shrinkVertically()
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = defaultHorizontalPadding)
                .fillMaxWidth()
                .background(ThemeColors.taskItemBg)
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IOText(
                text = stringResource(id = R.string.notice_state_deadline),
                color = ThemeColors.mCard_02_BODY,
                fontSize = 16.sp,
                maxLines = 1,
                textAlign = TextAlign.Start
            )

            Spacer(modifier = Modifier.width(4.dp))

            Box(
                modifier = Modifier
                    .width(1.dp)
                    .height(14.dp)
                    .background(ThemeColors.boxShadow)
            )

            Spacer(modifier = Modifier.width(4.dp))

            IOText(
                text = text,
                color = ThemeColors.mCard_02_BODY,
                fontSize = 16.sp,
                maxLines = 1,
                textAlign = TextAlign.Start
            )
        }
    }
}

//Reason Filed Start
@Composable
fun DisplayUndoReason(reason: String?, isCardVisible: Boolean) {
    // A null reason emits nothing. Otherwise the line reads label, " : ", reason, in the blue
    // colour rather than the body colour, and is cut to one line.
    reason?.let {
        AnimatedVisibility(
            visible = isCardVisible,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            IOText(
                text = stringResource(id = R.string.device_alert_sub_03) + " : " + it,
                modifier = Modifier
                    .padding(horizontal = defaultHorizontalPadding)
                    .fillMaxWidth()
                    .background(ThemeColors.taskItemBg)
                    .padding(horizontal = 20.dp),
                color = ThemeColors.blue_004A98,
                fontSize = 16.sp,
                maxLines = 1,
                textAlign = TextAlign.Start
            )
        }
    }
}

/**
 * Editable reason field bound to the caller's MutableState: the shown value is read from
 * state.value, and edits go back through the onValueChange handler. isCardVisible defaults to
 * false, so a caller that omits it gets a hidden field. The margin parameter lets UndoTaskTypeCard
 * pass zero because its enclosing Box already supplies that margin.
 */
@Composable
fun DisplayUndoReasonInputBox(
    margin: PaddingValues = PaddingValues(horizontal = defaultHorizontalPadding),
    input: MutableState<String>? = null,
    isCardVisible: Boolean = false
) {
    AnimatedVisibility(
        visible = isCardVisible,
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {
        input?.let { state ->
            TextField(
                value = state.value,
                shape = RoundedCornerShape(12.dp),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = ThemeColors.black,
                    disabledTextColor = ThemeColors.disabled_textColor,
                    backgroundColor = ThemeColors.textFieldBg,
                    cursorColor = ThemeColors.black,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                ),
                modifier = Modifier
                    .padding(margin)
                    .fillMaxWidth()
                    .background(ThemeColors.taskItemBg)
                    .padding(horizontal = 20.dp)
                    .height(104.dp),
                onValueChange = remember(state) {
                    // remember keyed on state keeps one handler instance per state object, so
                    // recomposition creates a new callback only when a different MutableState is
                    // passed.
                    UndoTaskCardsDisplayUndoReasonInputBoxClosure1x1x1x1(state)
                },
                placeholder = {
                    getHintText(
                        value = "",
                        fontSize = 16.sp,
                        textAlign = TextAlign.Start,
                        fontWeight = FontWeight.Normal
                    )
                }
            )
        }
    }
}


/**
 * Standalone rounded card, always visible, listing each task type with its icon and title,
 * followed by a divider and the reason input bound to input.
 */
@Composable
fun UndoTaskTypeCard(
    data: List<TaskType>, input: MutableState<String>
) {
    Box(
        modifier = Modifier
            .padding(horizontal = defaultHorizontalPadding)
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(20.dp))
            .background(ThemeColors.taskItemBg),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .padding(PaddingValues(vertical = 20.dp))
        ) {
            // Every title is followed by a 16dp gap, and every title after the first is also
            // preceded by one, so adjacent titles sit 32dp apart. With two types the order is
            // title, 16, 16, title, 16, then the divider; an empty list leaves only the divider
            // and the input.
            data.mapIndexed { index, type ->
                if (index > 0) {
                    BaseCardsListSpace(height = 16.dp, isCardVisible = true)
                }
                UndoTaskTypeTitle(type)
                BaseCardsListSpace(height = 16.dp, isCardVisible = true)
            }
            // Zero margins here because the enclosing Box already applies defaultHorizontalPadding
            // and clips to the rounded shape.
            HorizontalDivider(PaddingValues(0.dp), true)
            BaseCardsListSpace(height = 20.dp, isCardVisible = true)
            DisplayUndoReasonInputBox(PaddingValues(0.dp), input, true)
        }

    }
}

/**
 * The outer Box paints the 1dp strip in the card background. The inner Spacer applies its 20dp
 * padding before its background, so the line is inset 20dp on each side, with card colour showing
 * at the ends.
 */
@Composable
fun HorizontalDivider(
    margin: PaddingValues = PaddingValues(horizontal = defaultHorizontalPadding),
    isCardVisible: Boolean = false
) {
    AnimatedVisibility(
        visible = isCardVisible,
        enter = expandVertically(),
        exit = shrinkVertically(),
    ) {

        Box(
            modifier = Modifier
                .padding(margin)
                .fillMaxWidth()
                .height(1.dp)
                .background(ThemeColors.taskItemBg)
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(1.dp)
                    .background(ThemeColors.dividerLine)
            )
        }

    }
}

@Composable
fun UndoTaskTypeTitle(type: TaskType) {
    // Icon, a 4dp gap, then the bold title, which takes the remaining width through weight(1f);
    // both resources come from the TaskType mappings below.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeColors.taskItemBg),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = type.getTaskIcon()),
            contentDescription = "",
            modifier = Modifier
                .padding(PaddingValues(start = 16.dp))
        )

        Spacer(modifier = Modifier.width(4.dp))

        IOText(
            text = stringResource(type.getTaskTitleRes()),
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            color = ThemeColors.black,
            fontSize = 20.sp,
            typeface = IOTypeface.BOLD
        )
    }
}

fun TaskType.getTaskIcon(): Int {
    return when (this) {
        TaskType.JOURNEY_PLAN -> {
            R.drawable.ic_menu_jp
        }

        TaskType.LGR -> {
            R.drawable.ic_menu_report
        }

        TaskType.C2E -> {
            R.drawable.ic_menu_notice
        }

        TaskType.PSID -> {
            R.drawable.ic_menu_sales
        }

        else -> {
            R.drawable.ic_menu_todo
        }
    }
}

fun TaskType.getTaskTitleRes(): Int {
    return when (this) {
        TaskType.JOURNEY_PLAN -> {
            R.string.navi_menu_journey_plan
        }

        TaskType.LGR -> {
            R.string.navi_menu_lego_report
        }

        TaskType.C2E -> {
            R.string.navi_menu_notice
        }

        TaskType.PSID -> {
            R.string.navi_menu_field_management
        }

        else -> {
            R.string.navi_menu_todo
        }
    }
}

/**
 * Nothing is emitted when tdWorkInfo is null. Unlike the other cards, the category name comes
 * first as plain text, with a 4dp gap below it that appears only when the name exists, and the
 * title follows in bold. isCardInvisible is passed straight through as each row's visibility flag.
 */
@Composable
fun DisplayUndoTodoCard(data: TodoTask, isCardInvisible: Boolean) {
    data.tdWorkInfo?.let { t ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            val categoryName = t.categoryInfo?.categoryName
            categoryName?.let {
                DisplayNormalText(it, isCardInvisible)

                BaseCardsListSpace(height = 4.dp, isCardVisible = isCardInvisible, isAnimated = true)

            }
            t.title?.let {
                DisplayBoldText(it, isCardInvisible)
            }

        }
    }
}
