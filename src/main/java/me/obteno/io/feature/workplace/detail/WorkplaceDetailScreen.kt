package me.obteno.io.feature.workplace.detail

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.graphics.palette.ColorPalette
import app.attendance4.AttendanceState
import app.attendance4.AttributeUiState
import app.attendance4.TamState
import app.attendance4.BoardState
import app.attendance4.ReportCountState
import app.attendance4.TodoState
import app.sections.AdditionalInfoSection
import app.sections.AttendanceSection
import app.sections.BoardSection
import app.sections.ReportSection
import app.sections.ExpandableItem
import app.sections.SelectableItem
import app.sections.InfoSection
import app.sections.ListEntry
import app.sections.SectionsState
import app.sections.TamSection
import app.sections.TodoSection
import app.reorder.ReorderResultContract
import app.workplace.state.PermitViewState
import app.workplace.state.WorkplaceState
import com.github.mikephil.charting.charts.BarChart
import jalderia.IOText
import mapview.MapUtils
import me.obteno.design_system.IOTopAppBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.cps.R
import me.obteno.io.feature.workplace.WorkplaceDetailSharedViewModel
import me.obteno.io.feature.workplace.detail.card.BoardCard
import me.obteno.io.feature.workplace.detail.card.ExpandableSectionHeader
import me.obteno.io.feature.workplace.detail.card.NonExpandableSectionHeader
import me.obteno.io.feature.workplace.detail.section.body.AttendanceSectionBody
import me.obteno.io.feature.workplace.detail.section.body.InfoSectionBody
import me.obteno.io.feature.workplace.detail.section.body.ReportSectionBody
import me.obteno.io.feature.workplace.detail.section.body.TodoSectionBody
import me.obteno.io.ui.base.findActivity
import me.obteno.io.ui.util.IOToast
import me.obteno.io.feature.workplace.navigation.SelectedUserType
import me.obteno.io.shared.workplace.WorkplaceSectionSetting
import component.IOIcon
import app.attendance4.WorkplaceState as InfoState

/**
 * The workplace detail, the start of WorkplaceNavHost (written from the nav host's call; the first
 * commit holds only pieces of it). It loads the detail view model's sections for the route's
 * workplace and lists the visible ones, each under the first commit's section header
 * (ExpandableSectionHeader / NonExpandableSectionHeader: the title card, whose arrow folds the
 * section through the view model, or the error card while the section has not loaded). An
 * unfolded section shows its body: the information section through the first commit's
 * InfoSectionBody (map, address, authentication, and the assigned and managing user rows that open
 * the assigned-user page), the attendance section through its AttendanceSectionBody (the day's
 * counts), the to-do section through its TodoSectionBody (the first three tasks, a tap opening the
 * task's result as the leader's to-do page does, and the link to the to-do page), the board section
 * through the first commit's BoardCard (one card a board with its counts, a tap opening that board
 * for this workplace on the board page), the report section through the first commit's
 * ReportSectionBody (a card a report, three at first with "show more", a tap opening that report
 * group for this workplace on the report page), the additional
 * information and target sections with a row that opens their page. The top bar's back finishes the activity; its search picks another workplace. The bookmark
 * in the header toggles the workplace's bookmark. Below the sections, the first commit's
 * ReorderListContent opens the reorder page; its result is saved as the section setting.
 */
@Composable
fun WorkplaceDetailScreen(
    sharedViewModel: WorkplaceDetailSharedViewModel,
    viewModel: WorkplaceDetailViewModel,
    legacyNavigation: LegacyFeatureNavigation,
    mapView: MapUtils,
    onBackClick: () -> Unit,
    onSearchWorkplaceClick: () -> Unit,
    barChart: BarChart,
    navigateToAssignedUser: (String, SelectedUserType, Int, Int) -> Unit,
    navigateToAdditionalInfoDetail: () -> Unit,
    navigateToTodoDetail: (String, Boolean) -> Unit,
    navigateToTamDetail: (String) -> Unit,
) {
    val workplaceId by viewModel.pageData.collectAsStateWithLifecycle()
    val sectionsState by viewModel.emptyState.collectAsStateWithLifecycle()
    val workplaceState by viewModel.flagTwoLive.collectAsStateWithLifecycle()
    val permitState by viewModel.errorState.collectAsStateWithLifecycle()

    LaunchedEffect(workplaceId) {
        if (workplaceId.isNotEmpty()) viewModel.loadAllSections(workplaceId)
    }
    // The activity's back hands back an empty result while the detail is still loading.
    LaunchedEffect(sectionsState) {
        sharedViewModel.setLoading(sectionsState is SectionsState.Loading)
    }

    // The reorder page hands back every section in its new order with its switch: the order and
    // the shown sections are saved as the workplace's section setting and the list follows it.
    val reorderLauncher = rememberLauncherForActivityResult(ReorderResultContract()) { result ->
        if (result != null) {
            viewModel.updateSectionSetting(
                WorkplaceSectionSetting(result.map { WorkplaceSectionSetting.Setting(it.id, it.enable) }),
            )
            viewModel.applySectionSettings()
        }
    }

    val workplace = workplaceState as? WorkplaceState.Success
    val roleType = (permitState as? PermitViewState.Success)?.roleType.orEmpty()

    Scaffold(
        containerColor = ColorPalette.background,
        topBar = {
            IOTopAppBar(
                title = workplace?.workplaceName.orEmpty(),
                navigation = TopBarAction.Icon(R.drawable.ic_back, onBackClick, ColorPalette.iconPrimary),
                actions = listOf(TopBarAction.Icon(R.drawable.ic_search, onSearchWorkplaceClick, ColorPalette.iconPrimary)),
            )
        },
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (workplace != null) {
                item(key = "header") {
                    WorkplaceHeader(workplace, onBookmarkClick = viewModel::toggleBookmark)
                }
            }
            val sections = (sectionsState as? SectionsState.Success)?.sections.orEmpty().filter { it.isVisible }
            items(sections, key = { it.id + it.itemType }) { section ->
                SectionContent(
                    section = section,
                    workplaceId = workplaceId,
                    workplaceName = workplace?.workplaceName.orEmpty(),
                    viewModel = viewModel,
                    mapView = mapView,
                    legacyNavigation = legacyNavigation,
                    roleType = roleType,
                    navigateToAssignedUser = navigateToAssignedUser,
                    navigateToAdditionalInfoDetail = navigateToAdditionalInfoDetail,
                    navigateToTodoDetail = navigateToTodoDetail,
                    navigateToTamDetail = navigateToTamDetail,
                    onClickExternalGeoApplication = legacyNavigation::openMapApplicationUsingGeo,
                )
            }
            // The first commit's reorder button closes the list once the sections have loaded.
            val loaded = sectionsState
            if (loaded is SectionsState.Success) {
                item(key = "reorder") { ReorderListContent(loaded, reorderLauncher).invoke(this) }
            }
        }
    }
}

@Composable
private fun WorkplaceHeader(workplace: WorkplaceState.Success, onBookmarkClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            IOText(text = workplace.workplaceName, color = ColorPalette.textPrimary, fontSize = 20.sp, typeface = IOTypeface.SEMI_BOLD)
            if (workplace.workplaceCode.isNotBlank()) {
                IOText(text = workplace.workplaceCode, color = ColorPalette.textSecondary, fontSize = 14.sp)
            }
        }
        IOIcon(
            resId = if (workplace.isBookmark) R.drawable.ic_bookmark_on else R.drawable.ic_bookmark_off,
            modifier = Modifier
                .clickable(onClick = onBookmarkClick)
                .padding(8.dp),
        )
    }
}

@Composable
private fun SectionContent(
    section: ListEntry,
    workplaceId: String,
    workplaceName: String,
    viewModel: WorkplaceDetailViewModel,
    mapView: MapUtils,
    legacyNavigation: LegacyFeatureNavigation,
    roleType: String,
    navigateToAssignedUser: (String, SelectedUserType, Int, Int) -> Unit,
    navigateToAdditionalInfoDetail: () -> Unit,
    navigateToTodoDetail: (String, Boolean) -> Unit,
    navigateToTamDetail: (String) -> Unit,
    onClickExternalGeoApplication: (Double, Double) -> Unit,
) {
    val context = LocalContext.current
    val todoResultLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    val boardLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    val reportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(ColorPalette.surface(), RoundedCornerShape(20.dp)),
    ) {
        when (section) {
            is ExpandableItem -> ExpandableSectionHeader(
                section = section,
                legacyNavigation = legacyNavigation,
                onExpandToggle = { viewModel.toggleSectionExpansion(section) },
                onShowWorkStatusPopup = {},
                updateInfoSection = viewModel::updateInfoSection,
                onClickAdd = {},
                navigateToTodoDetail = { navigateToTodoDetail(it, false) },
                emitToast = { IOToast.makeFromText(context, it).show() },
            )
            is SelectableItem -> NonExpandableSectionHeader(
                section = section,
                legacyNavigation = legacyNavigation,
                workplaceId = workplaceId,
                workplaceName = workplaceName,
                showItems = viewModel.isSalesTaskTarget,
                showPriceEditable = viewModel.isPriceTaskTarget,
                showInventoryAction = viewModel.isInventoryTaskTarget,
                showContactAdd = viewModel.isShelfShareTaskTarget,
                showBackgroundImage = viewModel.canUseDailySales,
                showWorkplaceId = viewModel.isFmShelfShareLeaderTaskTarget,
            )
        }
        if (section !is ExpandableItem || !section.isExpanded) return@Column
        when (section) {
            is InfoSection -> {
                val info = section.uiState as? InfoState.Success
                if (info != null) {
                    InfoSectionBody(
                        workplaceId = workplaceId,
                        mapView = mapView,
                        info = info,
                        legacyNavigation = legacyNavigation,
                        onShowWorkStatusPopup = {},
                        navigateToAssignedUser = navigateToAssignedUser,
                        roleTypeForViewPermit = roleType,
                        onClickMap = {},
                        onClickExternalGeoApplication = onClickExternalGeoApplication,
                    )
                }
            }
            is AttendanceSection -> {
                val attendance = section.uiState as? AttendanceState.AttendanceSuccessState
                if (attendance != null) {
                    AttendanceSectionBody(
                        attendanceSectionUiState = attendance,
                        legacyNavigation = legacyNavigation,
                        fragmentManager = (context.findActivity() as FragmentActivity).supportFragmentManager,
                        workplaceId = workplaceId,
                        workplaceName = workplaceName,
                    )
                }
            }
            // As the first commit's section bodies, only a loaded section has one.
            is AdditionalInfoSection -> if (section.uiState is AttributeUiState.Success) OpenRow(onClick = navigateToAdditionalInfoDetail)
            is TodoSection -> {
                val todo = section.uiState as? TodoState.Success
                if (todo != null) {
                    // A card opens the task's result as the leader's to-do page does.
                    TodoSectionBody(
                        todoUiState = todo,
                        onClickCard = { legacyNavigation.navigateTodoLeaderResultDetailActivity(context, it.taskId, it.workId, todoResultLauncher) },
                        workplaceId = workplaceId,
                        navigateTodoDetail = navigateToTodoDetail,
                    )
                }
            }
            is BoardSection -> {
                val board = section.uiState as? BoardState.BoardSuccessState
                if (board != null) {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        board.boards.forEach {
                            BoardCard(
                                board = it,
                                onClickCard = { legacyNavigation.navigateBoardActivity(context, it.boardId, it.boardName, workplaceId, workplaceName, boardLauncher) },
                            )
                        }
                    }
                }
            }
            is ReportSection -> {
                val report = section.uiState as? ReportCountState.Success
                if (report != null) {
                    ReportSectionBody(
                        reportSectionUiState = report,
                        onClickCard = { legacyNavigation.navigateReportActivity(context, it.id, it.name, workplaceId, workplaceName, false, reportLauncher) },
                    )
                }
            }
            is TamSection -> if (section.uiState is TamState.Success) OpenRow(onClick = { navigateToTamDetail(workplaceId) })
            else -> Unit
        }
    }
}

@Composable
private fun OpenRow(onClick: () -> Unit) {
    IOText(
        text = stringResource(R.string.show_more),
        color = ColorPalette.textSecondary,
        fontSize = 14.sp,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
    )
}
