/*
 * Builds a Compose screen that collects reasons for undoing a task and hands them to
 * TaskUndoReasonViewModel. TaskUndoReasonScreen collects the view model's flows into Compose State
 * and keeps a no-memo flag and one expansion flag per section in remembered MutableState. It lays
 * out a header, a for-all toggle and the reason sections in a LazyColumn. On each recomposition it
 * works out from the collected lists and the view model's reason texts, using isValid and
 * areReasonsValid, whether the submit button is enabled. The top-level is/set helpers only read or
 * write a MutableState<Boolean>, so the screen and its item content share one state object per
 * flag.
 */
@file:JvmName("TaskUndoReasonScreenKt")

package me.obteno.io.architecture.staff.task.undo.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.resources2.StringIds
import app.resources2.ResourceIds

import me.obteno.design_system.IOBottomButton
import me.obteno.design_system.IOBottomButtonType
import me.obteno.design_system.IOCheck
import me.obteno.design_system.ext.noRippleClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.staff.task.compose.TaskUiModel
import me.obteno.io.architecture.staff.task.compose.card.cardHorizontalPadding
import me.obteno.io.architecture.staff.task.undo.TaskUndoReasonViewModel
import me.obteno.io.architecture.users.compose.UserTopBar

import jalderia.IOTextStyled

import app.graphics.palette.ColorPalette

import util.Analysis
import me.obteno.io.cps.R

/**
 * Each of these accessors reads or writes the value of the state passed in and adds no logic of
 * its own, so what a flag means depends only on which MutableState the caller hands over.
 */
internal fun isNoMemoChecked(state: MutableState<Boolean>): Boolean = state.value

internal fun isTodoExpanded(state: MutableState<Boolean>): Boolean = state.value

internal fun setTodoExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun isPsidExpanded(state: MutableState<Boolean>): Boolean = state.value

internal fun setPsidExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun isC2eExpanded(state: MutableState<Boolean>): Boolean = state.value

internal fun setC2eExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun isDocumentExpanded(state: MutableState<Boolean>): Boolean = state.value

internal fun setDocumentExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun setNoMemoChecked(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun isLgrExpanded(state: MutableState<Boolean>): Boolean = state.value

internal fun setLgrExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun isJourneyPlanExpanded(state: MutableState<Boolean>): Boolean = state.value

internal fun setJourneyPlanExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Every reason field in the list must have a non-empty input.
fun List<*>.areReasonsValid(): Boolean =
    filterIsInstance<TaskUiModel.ReasonField>()
        .filter { !it.input?.value.isNullOrEmpty() }
        .size == filterIsInstance<TaskUiModel.ReasonField>().size

// A reason text is only required when its list has entries.
fun String.isValid(types: State<Collection<*>>): Boolean {
    // Only the size of the collection is checked, never its contents. Trimming means "  " with two
    // entries gives false, while any text, even an empty one, passes when the collection is empty.
    if (types.value.isNotEmpty()) {
        return trim().isNotEmpty()
    }
    return true
}

/**
 * Shows a rounded card with an icon, a title from resources and the caller's title below it. The
 * first padding sits outside the background and gives side margins equal to cardHorizontalPadding.
 * The last padding sits inside it, so the 12 by 16 dp spacing is drawn on the card colour, and
 * swapping the two would move the margins inside the card.
 */
@Composable
internal fun TaskUndoReasonHeader(title: String) {
    Row(
        modifier = Modifier
            .padding(horizontal = cardHorizontalPadding)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = ColorPalette.Finder,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(horizontal = 12.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon gets its own circular background in the same colour with 5 dp of padding inside
        // it. This is applied after wrapContentSize, so the circle follows the image's own size.
        Image(
            painter = painterResource(R.drawable.undoHeaderIcon),
            contentDescription = "",
            modifier = Modifier
                .wrapContentSize(Alignment.Center)
                .background(
                    color = ColorPalette.Finder,
                    shape = CircleShape
                )
                .padding(5.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The title and subtitle stack vertically with a 4 dp gap. The first text comes from
        // resources and the second from the parameter.
        Column {
            IOTextStyled(
                text = stringResource(R.string.undoReasonTitle),
                color = ColorPalette.Text,
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            Spacer(modifier = Modifier.height(4.dp))
            IOTextStyled(
                text = title,
                color = ColorPalette.Text,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * A stateless toggle: it never stores the checked flag but passes the negation of isAllChecked to
 * onChecked. The caller must feed the new value back in before the check mark changes.
 */
@Composable
internal fun TaskUndoReasonForAll(isAllChecked: Boolean, onChecked: (Boolean) -> Unit) {
    // The click handler sits on the whole padded Box, so a tap anywhere in the row toggles it
    // without a ripple, while the content is aligned to the end edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 30.dp,
                end = 10.dp
            )
            .noRippleClickable(onClick = { onChecked.invoke(!isAllChecked) }),
        contentAlignment = Alignment.CenterEnd
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The check box ignores the value it is given and reports the same negated flag as the
            // row click, so both paths deliver the same value.
            IOCheck(
                checked = isAllChecked,
                onCheckedChange = { onChecked.invoke(!isAllChecked) }
            )
            Spacer(modifier = Modifier.width(6.dp))
            // The label colour follows the checked state, using the text colour when checked and
            // the title colour when not.
            IOTextStyled(
                text = stringResource(R.string.undoReasonForAll),
                color = if (isAllChecked) ColorPalette.Text else ColorPalette.Title,
                fontSize = 14.sp
            )
        }
    }
}

@Composable
fun TaskUndoReasonScreen(viewModel: TaskUndoReasonViewModel) {
    // Read straight from the view model rather than collected from a flow, so it holds the value
    // at the time of this composition.
    val isAllChecked = viewModel.isAllChecked()
    // remember uses hasNoMemo only on first composition. Later changes in the view model do not
    // reset it, and the flag is lost when the screen leaves composition.
    val noMemoState = remember { mutableStateOf(viewModel.hasNoMemo()) }
    // Each flow is collected into State, so a new emission recomposes the screen and reruns the
    // submit check below.
    val selectedTypes = viewModel.selectedTypesFlow.collectAsState()
    val allFilled = viewModel.allFilledFlow.collectAsState()
    val todoFieldsFilled = viewModel.todoFlow.collectAsState()
    // Every section starts expanded. These flags live only in this composition, one per section,
    // and each goes to that section's item content.
    val todoExpanded = remember { mutableStateOf(true) }
    val psIdValid = viewModel.psidFlow.collectAsState()
    val psidExpanded = remember { mutableStateOf(true) }
    val c2eValid = viewModel.c2eFlow.collectAsState()
    val c2eExpanded = remember { mutableStateOf(true) }
    val documentFieldsFilled = viewModel.documentFlow.collectAsState()
    val documentExpanded = remember { mutableStateOf(true) }
    val lgrFieldsFilled = viewModel.lgrFlow.collectAsState()
    val lgrExpanded = remember { mutableStateOf(true) }
    val journeyPlanning = viewModel.journeyPlanFlow.collectAsState()
    val journeyPlanExpanded = remember { mutableStateOf(true) }

    // When allFilled is true, the && keeps the inner result; when it is false, false || x is x, so
    // both branches equal the inner check. With no memo, only a non-empty c2e reason is needed.
    // Otherwise each reason text must pass isValid against its list, and every ReasonField in the
    // journey list needs non-empty input, where an empty list passes. At least one type must also
    // be selected, so an empty selectedTypes gives false whatever the texts.
    val isSubmittable = when (allFilled.value) {
        true -> {
            allFilled.value && (if (isNoMemoChecked(noMemoState)) {
                viewModel.c2eReason.value.isNotEmpty()
            } else {
                viewModel.lgrReason.value.isValid(lgrFieldsFilled) &&
                        viewModel.todoReason.value.isValid(todoFieldsFilled) &&
                        viewModel.psidReason.value.isValid(psIdValid) &&
                        viewModel.journeyPlanReason.value.isValid(c2eValid) &&
                        viewModel.documentReason.value.isValid(documentFieldsFilled) &&
                        journeyPlanning.value.areReasonsValid() &&
                        selectedTypes.value.isNotEmpty()
            })
        }

        false -> {
            allFilled.value || (if (isNoMemoChecked(noMemoState)) {
                viewModel.c2eReason.value.isNotEmpty()
            } else {
                viewModel.lgrReason.value.isValid(lgrFieldsFilled) &&
                        viewModel.todoReason.value.isValid(todoFieldsFilled) &&
                        viewModel.psidReason.value.isValid(psIdValid) &&
                        viewModel.journeyPlanReason.value.isValid(c2eValid) &&
                        viewModel.documentReason.value.isValid(documentFieldsFilled) &&
                        journeyPlanning.value.areReasonsValid() &&
                        selectedTypes.value.isNotEmpty()
            })
        }
    }

    // The Surface fills the screen, and its Column stacks the top bar, the scrolling list and the
    // optional submit button.
    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .background(ColorPalette.Primary)
        ) {
            // The close icon calls dismiss with false and submits nothing.
            UserTopBar(
                iconRes = R.drawable.close,
                onIconClick = { viewModel.dismiss(false) }
            )
            // Items are emitted in a fixed order: title, spacer and for-all toggle. Then comes
            // either a single reason list or the sections, and last a bottom spacer.
            LazyColumn(
                modifier = Modifier
                    .background(ColorPalette.Primary)
            ) {
                item(content = ReasonTitleItem(isAllChecked, viewModel))
                item { Spacer(modifier = Modifier.height(12.dp)) }
                item(content = TodoToggleItem(isAllChecked, noMemoState))
                if (isNoMemoChecked(noMemoState)) {
                    item(content = ReasonListItem(this@Column, noMemoState, selectedTypes, viewModel))
                } else {
                    // Only the journey section is guarded by a non-empty check. The others call
                    // items with their list size, and a count of zero adds nothing.
                    if (journeyPlanning.value.isNotEmpty()) {
                        val journeyReasons = journeyPlanning.value
                        // With key = null, items are keyed by position, so if a list's order
                        // changes, item state follows the index rather than the entry. The
                        // contentType and itemContent builders both capture the list read just
                        // above, so they see the same entries.
                        items(
                            count = journeyReasons.size,
                            key = null,
                            contentType = TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x3(
                                TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x1,
                                journeyReasons
                            ),
                            itemContent = TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x4(
                                journeyReasons,
                                isAllChecked,
                                journeyPlanExpanded
                            )
                        )
                    }
                    // The sections from here on follow one pattern: each passes its list snapshot,
                    // isAllChecked, the view model and its own expansion flag to its item content.
                    val documentReasons = documentFieldsFilled.value
                    items(
                        count = documentReasons.size,
                        key = null,
                        contentType = TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x7(
                            TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x5,
                            documentReasons
                        ),
                        itemContent = TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x8(
                            documentReasons,
                            isAllChecked,
                            viewModel,
                            documentExpanded
                        )
                    )
                    val todoReasons = todoFieldsFilled.value
                    items(
                        count = todoReasons.size,
                        key = null,
                        contentType = TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x11(
                            TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x9,
                            todoReasons
                        ),
                        itemContent = TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x12(
                            todoReasons,
                            isAllChecked,
                            viewModel,
                            todoExpanded
                        )
                    )
                    val c2eReasons = c2eValid.value
                    items(
                        count = c2eReasons.size,
                        key = null,
                        contentType = TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x15(
                            TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x13,
                            c2eReasons
                        ),
                        itemContent = TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x16(
                            c2eReasons,
                            isAllChecked,
                            viewModel,
                            c2eExpanded
                        )
                    )
                    val lgrReasons = lgrFieldsFilled.value
                    items(
                        count = lgrReasons.size,
                        key = null,
                        contentType = TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x19(
                            TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x17,
                            lgrReasons
                        ),
                        itemContent = TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x20(
                            lgrReasons,
                            isAllChecked,
                            viewModel,
                            lgrExpanded
                        )
                    )
                    val psidReasons = psIdValid.value
                    items(
                        count = psidReasons.size,
                        key = null,
                        contentType = TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x23(
                            TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x21,
                            psidReasons
                        ),
                        itemContent = TaskUndoReasonScreenTaskUndoReasonScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x16x15x14x24(
                            psidReasons,
                            isAllChecked,
                            viewModel,
                            psidExpanded
                        )
                    )
                }
                // A 20 dp trailing spacer keeps the last section from sitting flush against the
                // button below.
                item { Spacer(modifier = Modifier.height(20.dp)) }
            }

            // The submit button is composed only while isAllChecked is true; otherwise nothing
            // appears below the list.
            if (isAllChecked) {
                Box(contentAlignment = Alignment.BottomCenter) {
                    // isSubmittable disables the button, so a click only happens once the check
                    // above passes. The click logs the analytics event first and then submits,
                    // passing whether the no-memo path was chosen.
                    IOBottomButton(
                        text = stringResource(R.string.submit),
                        padding = PaddingValues(10.dp),
                        color = IOBottomButtonType.POSITIVE,
                        isEnabled = isSubmittable,
                        onClick = {
                            Analysis.StaffTaskTracker.log(
                                Analysis.StaffTask.Action.Incomp_Reason,
                                Analysis.StaffTask.SubAction.Submit
                            )
                            viewModel.submitUndoReason(isNoMemoChecked(noMemoState))
                        }
                    )
                }
            }
        }
    }
}
