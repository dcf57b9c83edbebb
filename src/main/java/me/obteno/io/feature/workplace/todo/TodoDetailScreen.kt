package me.obteno.io.feature.workplace.todo

import android.app.Activity

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey

import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import jalderia.IOTextStyled


import app.popup.IOListPopup
import app.popup.PopupAction
import app.graphics.palette.ColorPalette
import app.attendance2.WorkplaceTodoTaskModel

import me.obteno.core.common.enums.TodoTaskUIStatus
import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.IONaviBar
import me.obteno.design_system.ext.appClickable
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import android.widget.Toast
import me.obteno.io.cps.R

@Composable
private fun TodoFilterPopup(
    onSelect: (TodoWorkFilter) -> Unit,
    onDismiss: () -> Unit,
) {
    // Labels are resolved once per composition so the same strings serve as popup titles and as
    // the values matched on selection.
    val allLabel = stringResource(TodoWorkFilter.ALL.labelRes)
    val needCheckLabel = stringResource(TodoWorkFilter.NEED_MY_CHECK.labelRes)
    val assignedByMeLabel = stringResource(TodoWorkFilter.ASSIGNED_BY_ME.labelRes)
    val actions = listOf(
        PopupAction.Default(allLabel),
        PopupAction.Default(needCheckLabel),
        PopupAction.Default(assignedByMeLabel),
    )

    // Selection is mapped back by comparing titles, so if two filters resolve to the same text the
    // earlier `when` branch wins; for example, equal ALL and NEED_MY_CHECK labels would always
    // yield ALL. A title matching no branch calls no onSelect, but the popup still closes.
    IOListPopup(
        items = actions,
        onSelected = {
            // 按选中项的文案匹配对应的筛选条件
            when (it.title) {
                allLabel -> onSelect(TodoWorkFilter.ALL)
                needCheckLabel -> onSelect(TodoWorkFilter.NEED_MY_CHECK)
                assignedByMeLabel -> onSelect(TodoWorkFilter.ASSIGNED_BY_ME)
            }
            onDismiss()
        },
        onDismiss = onDismiss,
    )
}

@Composable
internal fun TodoTaskFilterRow(
    selectedStatus: TodoTaskUIStatus?,
    onSelect: (TodoTaskUIStatus?) -> Unit,
) {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The "all" chip is always the first item, ahead of every status chip.
        item { AllStatusFilterItem(selectedStatus, onSelect).invoke(this) }

        // 按文案去重，相同标签只显示一次
        val displayStatusList = TodoTaskUIStatus.entries
            .distinctBy { it.labelResId }

        // One chip per de-duplicated status; the content type and the chip content are both built
        // from displayStatusList, so the index passed in is always within it.
        items(
            count = displayStatusList.size,
            contentType = TodoDetailScreenTodoTaskFilterRowLambdaLambdaInlinedItemsDefaultClosure34x33x3(
                TodoDetailScreenTodoTaskFilterRowLambdaLambdaInlinedItemsDefaultClosure34x33x1,
                displayStatusList,
            ),
        ) { index ->
            TodoDetailScreenTodoTaskFilterRowLambdaLambdaInlinedItemsDefaultClosure34x33x4(
                displayStatusList,
                selectedStatus,
                onSelect,
            ).invoke(this, index)
        }
    }
}

@Composable
internal fun TodoWorkFilter(
    filter: TodoWorkFilter,
    onClick: () -> Unit,
) {
    // The whole row, both label and arrow, forms a single click target that calls onClick.
    Row(
        modifier = Modifier.appClickable(false) { onClick() },
    ) {
        IOTextStyled(
            text = stringResource(filter.labelRes),
            fontSize = 16.sp,
            color = ColorPalette.PRIMARY,
            typeface = IOTypeface.SEMI_BOLD,
        )

        Icon(
            painter = painterResource(R.drawable.ic_arrow_down),
            contentDescription = null,
            tint = ColorPalette.PRIMARY,
            modifier = Modifier.size(20.dp),
        )
    }
}

@Composable
fun TodoDetailRoute(
    viewModel: TodoDetailViewModel = hiltViewModel(),
    onBackClick: () -> Unit = {},
    legacyNavigation: LegacyFeatureNavigation,
) {
    val context = LocalContext.current
    val todos = viewModel.pagingDataFlow.collectAsLazyPagingItems()
    val selectedStatus by viewModel.statusFlow.collectAsStateWithLifecycle()
    val currentTodoWorkFilter by viewModel.filterFlow.collectAsStateWithLifecycle()
    val isRefreshing by viewModel.refreshingFlow.collectAsStateWithLifecycle()

    // Read once per composition; it decides the title, whether the work filter is offered and
    // which detail screen a card opens.
    val isReadOnly = viewModel.isReadOnly()


    // Both launchers have empty result handlers, so returning from a detail screen triggers no
    // reload here.
    val workDetailLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {}
    )

    val workResultDetailLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = {}
    )


    // Requires the composition's context to be an Activity itself; any other Context makes this
    // cast throw ClassCastException.
    val currentWindow = (context as Activity).window
    // 记下进入页面前的状态栏颜色
    val oldStatusBarColor = remember { currentWindow.statusBarColor }

    // Runs after every successful composition, so the page colour is reapplied if anything else
    // changes it while the page is shown.
    SideEffect {
        currentWindow.statusBarColor = ContextCompat.getColor(context, R.color.statusBarColor)
    }

    // Keyed on Unit, so the effect is set up once; the result's dispose runs when the route leaves
    // composition, receiving the window and the colour saved before entry.
    DisposableEffect(Unit) {
        StatusBarRestorer(currentWindow, oldStatusBarColor)
    }

    TodoDetailScreen(
        onBackClick = onBackClick,
        todos = todos,
        selectedStatus = selectedStatus,
        isRefreshing = isRefreshing,
        showWorkFilter = UserConfig.isManagerRole() && !isReadOnly,
        isReadOnly = isReadOnly,
        currentTodoWorkFilter = currentTodoWorkFilter,
        onClickTodoCard = { taskId: String, workId: String ->

            if (isReadOnly) {
                // Read-only mode opens the staff result screen; otherwise the leader result detail
                // screen opens, each through its own launcher.
                legacyNavigation.navigateTodoStaffResultActivity(
                    context,
                    taskId,
                    workId,
                    workDetailLauncher,
                )
            } else {
                legacyNavigation.navigateTodoLeaderResultDetailActivity(
                    context,
                    taskId,
                    workId,
                    workResultDetailLauncher,
                )
            }
        },
        onClickStatusOption = viewModel::setStatus,
        onClickTodoFilter = viewModel::setFilter,
        onRefresh = viewModel::onRefresh,
    )

    // Runs on first composition and again each time the filter changes, cancelling any
    // still-running load started for the previous filter.
    LaunchedEffect(currentTodoWorkFilter) {
        viewModel.loadTodos(currentTodoWorkFilter)
    }
}


@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun TodoDetailScreen(
    onBackClick: () -> Unit,
    todos: LazyPagingItems<WorkplaceTodoTaskModel>,
    selectedStatus: TodoTaskUIStatus?,
    isRefreshing: Boolean,
    showWorkFilter: Boolean,
    isReadOnly: Boolean,
    currentTodoWorkFilter: TodoWorkFilter,
    onClickTodoCard: (taskId: String, workId: String) -> Unit,
    onClickStatusOption: (TodoTaskUIStatus?) -> Unit,
    onClickTodoFilter: (TodoWorkFilter) -> Unit,
    onRefresh: () -> Unit,
) {
    val context = LocalContext.current

    // The indicator follows isRefreshing from the view model; a pull only calls onRefresh and does
    // not set the flag itself.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = onRefresh
    )

    // Plain remember, so an open popup is forgotten when the activity is recreated.
    val showFilterPopup = remember { mutableStateOf(false) }

    val title = if (isReadOnly) R.string.todoDetailTitleReadOnly else R.string.todoDetailTitle

    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            IONaviBar(
                title = stringResource(title),
                leftMenuItem = MenuItem2.BackButton(
                    R.drawable.ic_back,
                    onBackClick,
                    ColorPalette.PRIMARY,
                )
            )
        },
        backgroundColor = ColorPalette.BACKGROUND
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .pullRefresh(pullRefreshState),
        ) {
            // The toast is shown once each time prepend enters the error state.
            val prependError = todos.loadState.prepend is LoadState.Error
            // Keyed on the boolean, so it restarts only when the error flag flips; the toast also
            // fires on first composition if prepend is already in error.
            LaunchedEffect(prependError) {
                if (prependError) {
                    Toast.makeText(context, R.string.loadFailedMessage, Toast.LENGTH_SHORT).show()
                }
            }

            LazyColumn(
                contentPadding = PaddingValues(top = 10.dp, bottom = 40.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // A truly empty result: the refresh has finished and append has reached the end
                // with no items, so the header is followed by the empty placeholder.
                if (todos.itemCount == 0 &&
                    todos.loadState.refresh is LoadState.NotLoading &&
                    todos.loadState.append.endOfPaginationReached
                ) {
                    item {
                        FilterStatusItem(
                            showWorkFilter,
                            currentTodoWorkFilter,
                            selectedStatus,
                            onClickStatusOption,
                            showFilterPopup,
                        ).invoke(this)
                    }
                    item(content = TodoDetailComposables.emptyItem)
                } else if (todos.itemCount == 0 &&
                    (todos.loadState.prepend != LoadState.Loading || todos.loadState.append != LoadState.Loading)
                ) {
                    item {
                        FilterStatusItem(
                            showWorkFilter,
                            currentTodoWorkFilter,
                            selectedStatus,
                            onClickStatusOption,
                            showFilterPopup,
                        ).invoke(this)
                    }
                    item(content = TodoDetailComposables.loadingItem)
                } else {
                    // With items present, the alternate header is used before the cards.
                    item {
                        FilterStatusAltItem(
                            showWorkFilter,
                            currentTodoWorkFilter,
                            selectedStatus,
                            onClickStatusOption,
                            showFilterPopup,
                        ).invoke(this)
                    }
                    // Keys come from taskItemId, so a card's state follows its task when pages
                    // shift; LazyColumn throws on duplicate keys, so ids must be unique among
                    // loaded items.
                    items(
                        count = todos.itemCount,
                        key = todos.itemKey { it.taskItemId },
                    ) { index ->
                        TodoCardItem(onClickTodoCard).invoke(this, todos[index])
                    }
                }
            }

            // Declared after the list inside the Box so it draws above the cards, centred at the
            // top.
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(alignment = Alignment.TopCenter)
            )
        }
    }

    // The popup sits outside the Scaffold and stays while the flag is true; the flag is handed to
    // the header items, and dismissing the popup clears it.
    if (showFilterPopup.value) {
        TodoFilterPopup(
            onSelect = onClickTodoFilter,
            onDismiss = {
                showFilterPopup.value = false
            },
        )
    }
}
