/*
 * Builds the header item of the document status list: a document detail block with a status line,
 * then a rounded section holding the completion statistics, a search field and a filter label. The
 * query flows from the field into the shared queryText state and into the view model's search
 * name. The paged task items are refreshed only on the keyboard search action or when the field is
 * cleared. Taps on the statistics card, the filter label and the filter icon only raise
 * MutableState flags that the caller owns. The template tap logs an analytics event before it
 * forwards the document id.
 */
package me.obteno.io.feature.document.status

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.util.format
import document.state.DocumentStatusUiState
import jalderia.IOTextStyled
import me.obteno.core.common.legacy_config.DocumentConst
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.ext.clickableExt
import me.obteno.design_system.renderSearchField
import me.obteno.io.feature.document.detail.DocumentDetail
import me.obteno.io.shared.document.DocumentTask
import me.obteno.io.shared.user.User
import util.Analysis
import util2.formatInteger
import me.obteno.io.cps.R

/**
 * Implementing the composable LazyItemScope function type lets an instance be passed directly as a
 * lazy list item's content, and Kotlin turns the receiver into the first parameter of invoke. All
 * state comes from the caller, so the header keeps none of its own.
 */
class StatusHeaderItem(
    private val uiState: DocumentStatusUiState,
    private val onProfileClick: (User) -> Unit,
    private val onTemplateClick: (String) -> Unit,
    private val model: DocumentStatusViewModel,
    private val onViewerSelect: (List<Triple<String, String, String>>) -> Unit,
    private val onViewerConfirm: (List<Triple<String, String, String>>, Boolean) -> Unit,
    private val items: LazyPagingItems<DocumentTask>,
    private val sendConfirmShown: MutableState<Boolean>,
    private val queryText: MutableState<String>,
    private val countState: State<Int>,
    private val filterType: State<DocumentConst.TaskListFilterType>,
    private val filterPopupShown: MutableState<Boolean>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope): Unit {
        val currentStatus = uiState.status
        // Because this when is used as an expression, it must cover every status value. Each
        // branch builds the localized status text, a " : " separator and lastStatusDate in the
        // yyyyMMddEEEHHmm print format.
        val time = when(currentStatus) {
            DocumentConst.Status.SENDING -> {
                "${stringResource(R.string.statusSending)} : ${uiState.lastStatusDate.format(DateTimePrintFormat.yyyyMMddEEEHHmm)}"
            }
            DocumentConst.Status.RESERVED -> {
                "${stringResource(R.string.statusReserved)} : ${uiState.lastStatusDate.format(DateTimePrintFormat.yyyyMMddEEEHHmm)}"
            }
            DocumentConst.Status.CANCELED -> {
                "${stringResource(R.string.statusCanceled)} : ${uiState.lastStatusDate.format(DateTimePrintFormat.yyyyMMddEEEHHmm)}"
            }
            DocumentConst.Status.WITHDRAW -> {
                "${stringResource(R.string.statusWithdraw)} : ${uiState.lastStatusDate.format(DateTimePrintFormat.yyyyMMddEEEHHmm)}"
            }
            DocumentConst.Status.TEMP_SAVE -> {
                "${stringResource(R.string.statusTempSave)} : ${uiState.lastStatusDate.format(DateTimePrintFormat.yyyyMMddEEEHHmm)}"
            }
            DocumentConst.Status.WAITTING -> {
                "${stringResource(R.string.statusWaiting)} : ${uiState.lastStatusDate.format(DateTimePrintFormat.yyyyMMddEEEHHmm)}"
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = ColorPalette.surface)
                .padding(top = 10.dp)
        ) {
            // The template tap is wrapped so that the analytics log in onTemplateClicked runs
            // before the caller's callback. The viewer button content is built from the same
            // uiState and its two viewer callbacks.
            DocumentDetail(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 16.dp),
                time = time,
                regUser = uiState.regUser,
                title = uiState.title,
                content = uiState.content,
                previewUrl = uiState.previewUrl,
                onPhotoClick = onProfileClick,
                onTemplateClick = { onTemplateClicked(onTemplateClick, model) },
                ViewerButtonContent(uiState, onViewerSelect, onViewerConfirm)
            )
            // This inner section draws the section background with only its top corners rounded,
            // at 20 dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = ColorPalette.sectionBackground,
                        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                    )
            ) {
                val status = uiState.status
                // The card's detail action opens nothing itself; through openDetailPanel it only
                // sets sendConfirmShown to true.
                showStatisticCard(
                    completeRate = uiState.completeRate,
                    completeCount = uiState.completeCount,
                    incompleteRate = uiState.incompleteRate,
                    incompleteCount = uiState.taskCount,
                    isReceiving = uiState.isOperator,
                    status = status,
                    onDetailClick = {
                        openDetailPanel(sendConfirmShown)
                    },
                )

                // The field takes its value from queryText rather than from the view model, so
                // typing and clearing must keep both in step, as onSearchChanged and
                // onSearchCleared do.
                renderSearchField(
                    type = OutlineType.BASIC,
                    value = readQueryText(queryText),
                    hint = stringResource(R.string.searchHint),
                    singleLine = true,
                    onValueChange = { text ->
                        onSearchChanged(
                            model = model,
                            queryText = queryText,
                            text = text,
                        )
                    },
                    onValueCleared = {
                        onSearchCleared(
                            model = model,
                            items = items,
                            queryText = queryText,
                        )
                    },
                    bottomHintColor = ColorPalette.secondaryText,
                    hintPadding = PaddingValues(horizontal = 20.dp),
                    enabled = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = {
                        refreshOnSearch(items, this)
                    })
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label joins the name for the current filter type with the count in
                    // parentheses. A negative count adds nothing, so a count of -1 shows the
                    // filter name alone, while 0 or more appends the formatted count inside "("
                    // and ")".
                    IOTextStyled(
                        text = when(readFilterType(filterType)){
                            DocumentConst.TaskListFilterType.ALL -> "${stringResource(R.string.filterAll)}"
                            DocumentConst.TaskListFilterType.COMPLETE -> "${stringResource(R.string.filterComplete)}"
                            DocumentConst.TaskListFilterType.INCOMPLETE -> "${stringResource(R.string.filterIncomplete)}"
                        } +
                            if (countState.value >= 0) {
                                "(${countState.value.formatInteger()})"
                            } else {
                                ""
                            }
                        , modifier = Modifier.clickableExt(false) {
                            // Tapping the label and tapping the filter icon both set the same
                            // filterPopupShown flag, so both open one shared popup.
                            openTaskFilter(filterPopupShown)
                        }, color = ColorPalette.primaryText, fontSize = 14.sp)

                    Image(painter = painterResource(R.drawable.filterIcon)
                        , contentDescription = null,
                        colorFilter = ColorFilter.tint(
                            ColorPalette.primaryText),
                        modifier = Modifier
                            .size(14.dp)
                            .clickableExt(false) {
                                openStatusFilter(filterPopupShown)
                            }
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Logs the template thumbnail action first, then passes the view model's documentId to the
         * caller's handler.
         */
        private fun onTemplateClicked(
            onTemplateClick: (String) -> Unit,
            model: DocumentStatusViewModel
        ) {
            Analysis.EdocTracker.logWithData(Analysis.Edoc.Action.TplThumb)
            onTemplateClick(model.documentId)
        }

        /**
         * Both filter openers only set the popup flag to true; closing the popup is left to
         * whoever owns filterPopupShown.
         */
        private fun openTaskFilter(filterPopupShown: MutableState<Boolean>) {
            applyFilterPopupShown(filterPopupShown, true)
        }

        private fun openStatusFilter(filterPopupShown: MutableState<Boolean>) {
            applyFilterPopupShown(filterPopupShown, true)
        }

        /**
         * Raises sendConfirmShown; nothing in this class lowers it again.
         */
        private fun openDetailPanel(sendConfirmShown: MutableState<Boolean>) {
            applySendConfirm(sendConfirmShown, true)
        }

        /**
         * Runs on the keyboard search action and reloads the paged items, so the list picks up the
         * name already stored through setSearchUserName.
         */
        private fun refreshOnSearch(
            items: LazyPagingItems<DocumentTask>,
            keyboardScope: KeyboardActionScope,
        ) {
            items.refresh()
        }

        /**
         * Updates the local query first so the field shows the new text, then hands the same text
         * to the view model. It does not refresh the list, so results change only after a search
         * key press or a clear.
         */
        private fun onSearchChanged(
            model: DocumentStatusViewModel,
            queryText: MutableState<String>,
            text: String,
        ) {
            writeQueryText(queryText, text)
            model.setSearchUserName(text)
        }

        /**
         * Resets both the field and the view model's search name to an empty string. Unlike
         * typing, it refreshes the list at once, so the unfiltered tasks reload without a search
         * key press.
         */
        private fun onSearchCleared(
            model: DocumentStatusViewModel,
            items: LazyPagingItems<DocumentTask>,
            queryText: MutableState<String>,
        ) {
            writeQueryText(queryText, "")
            model.setSearchUserName("")
            items.refresh()
        }
    }

}
