/*
 * Builds a workplace detail screen as an ordered list of sections, each filled by its own use
 * case, and keeps that list current as the user refreshes, edits attributes, bookmarks the
 * workplace or changes section settings. loadAllSections is the entry point: it writes the grant
 * flags into ClientConfig, reads the section setting, the last GPS coordinate and the view permit,
 * then builds twelve sections concurrently, orders them by labelData and publishes them into
 * emptyStateData. Every update and refresh method returns early until that list is
 * SectionsState.Success, then refetches one section and replaces it by type. The workplace id
 * comes from the SavedStateHandle key "workplaceId" through pageData, and most calls read
 * pageData.value at call time.
 */
package me.obteno.io.feature.workplace.detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import dagger.hilt.android.lifecycle.HiltViewModel
import app.util.format
import app.util.ServerClock
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.obteno.core.common.enums.AppMode
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.core.config.client.ClientConfig
import me.obteno.core.config.user.UserConfig
import me.obteno.domain.usecase.location.GetGpsLastLocation
import me.obteno.domain.usecase.workplace.AddWorkplaceRepresentativeImage
import me.obteno.domain.usecase.workplace.BookmarkWorkplace
import me.obteno.domain.usecase.workplace.DeleteWorkplaceAllSetting
import me.obteno.domain.usecase.workplace.DeleteWorkplaceAttributeFile
import me.obteno.domain.usecase.workplace.GetTelnoLorGrants
import me.obteno.domain.usecase.workplace.GetSectionExpansion
import me.obteno.domain.usecase.workplace.GetWorkplaceAttStats
import me.obteno.domain.usecase.workplace.GetWorkplaceAttributeImages
import me.obteno.domain.usecase.workplace.GetWorkplaceAttributes
import me.obteno.domain.usecase.workplace.GetWorkplaceBoard
import me.obteno.domain.usecase.workplace.GetWorkplaceDetailV2
import me.obteno.domain.usecase.workplace.GetWorkplaceReport
import me.obteno.domain.usecase.workplace.GetWorkplaceSectionSetting
import me.obteno.domain.usecase.workplace.GetWorkplaceTam
import me.obteno.domain.usecase.workplace.GetWorkplaceTodo
import me.obteno.domain.usecase.workplace.GetWorkplaceViewPermit
import me.obteno.domain.usecase.workplace.GetWorkplaceVisit
import me.obteno.domain.usecase.workplace.GetWorkplaceVisitChart
import me.obteno.domain.usecase.workplace.GetWorkplaceVisitHistory
import me.obteno.domain.usecase.workplace.GetWorkplaceVisitStatus
import me.obteno.domain.usecase.workplace.SaveWorkplaceSetting
import me.obteno.domain.usecase.workplace.SaveWorkplaceViewPermit
import me.obteno.domain.usecase.workplace.UpdateSectionExpansion
import me.obteno.domain.usecase.workplace.UpdateWorkplaceAttributeOption
import me.obteno.domain.usecase.workplace.UpdateWorkplaceAttributeText
import me.obteno.domain.usecase.workplace.UploadWorkplaceAttributeFile
import me.obteno.domain.usecase.workplace.UploadWorkplaceAttributeImage
import app.workplace.state.PermitViewState
import app.workplace.state.AttachState
import app.workplace.state.WorkplaceState
import me.obteno.io.shared.workplace.WorkplaceDetail
import me.obteno.io.feature.workplace.detail.model.enums.SectionType
import me.obteno.io.shared.workplace.WorkplaceSectionSetting
import me.obteno.io.ui.base.BaseViewModel
import org.joda.time.DateTime
import app.resources2.StringIds
import app.result.ApiResult
import app.result.LoadState
import app.sections.AdditionalInfoSection
import app.sections.AttendanceSection
import app.sections.BoardSection
import app.sections.DisplaySection
import app.sections.ExpandableItem
import app.sections.InfoSection
import app.sections.InventorySection
import app.sections.ListEntry
import app.sections.PriceSection
import app.sections.ReportSection
import app.sections.SalesSection
import app.sections.SectionsState
import app.sections.TamSection
import app.sections.TodoSection
import app.sections.VisitSection
import app.attendance4.AttendanceState
import app.attendance4.AttributeUiState
import app.attendance4.BoardState
import app.attendance4.WorkplaceState as InfoState
import app.attendance4.ReportCountState
import app.attendance4.TamState
import app.attendance4.TodoState
import app.attendance4.VisitState2
import util2.parseBoolean
import me.obteno.io.cps.R

/**
 * Hilt injects one use case per backend operation; savedStateHandle is only read to build
 * pageData, so it is not kept as a property.
 */
@HiltViewModel
class WorkplaceDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val updateSectionExpansion: UpdateSectionExpansion,
    private val getTelnoLorGrants: GetTelnoLorGrants,
    private val getWorkplaceDetail: GetWorkplaceDetailV2,
    private val getWorkplaceAttributes: GetWorkplaceAttributes,
    private val getWorkplaceAttStats: GetWorkplaceAttStats,
    private val getWorkplaceVisit: GetWorkplaceVisit,
    private val getWorkplaceBoard: GetWorkplaceBoard,
    private val getWorkplaceTodo: GetWorkplaceTodo,
    private val getWorkplaceReport: GetWorkplaceReport,
    private val getWorkplaceTam: GetWorkplaceTam,
    private val getWorkplaceSectionSetting: GetWorkplaceSectionSetting,
    private val getWorkplaceAttributeImages: GetWorkplaceAttributeImages,
    private val bookmarkWorkplace: BookmarkWorkplace,
    private val addWorkplaceRepresentativeImage: AddWorkplaceRepresentativeImage,
    private val getLastLocation: GetGpsLastLocation,
    private val getWorkplaceViewPermit: GetWorkplaceViewPermit,
    private val saveWorkplaceViewPermit: SaveWorkplaceViewPermit,
    private val updateWorkplaceAttributeText: UpdateWorkplaceAttributeText,
    private val updateWorkplaceAttributeOption: UpdateWorkplaceAttributeOption,
    private val uploadWorkplaceAttributeFile: UploadWorkplaceAttributeFile,
    private val uploadWorkplaceAttributeImage: UploadWorkplaceAttributeImage,
    private val saveWorkplaceSetting: SaveWorkplaceSetting,
    private val deleteWorkplaceAllSetting: DeleteWorkplaceAllSetting,
    private val getSectionExpansion: GetSectionExpansion,
    private val deleteWorkplaceAttributeFile: DeleteWorkplaceAttributeFile
) : BaseViewModel() {

    // Falls back to an empty string when the key is absent. Most methods read pageData.value,
    // while loadAllSections uses the id passed to it.
    val pageData: StateFlow<String> = savedStateHandle.getStateFlow("workplaceId", "")
    // Read by getInfoSection and updateInfoSection, both for the detail request and for toState.
    // It stays at Coordinate() (0.0, 0.0) until fetchUserCoordinate succeeds, and it is set back
    // to that value when the location read fails.
    private var pageLive = Coordinate()
    // True only while onRefreshSections is starting its updates. loadAllSections also sets it to
    // false once the first list is published.
    private val categoryNameData = MutableStateFlow<Boolean>(false)
    val categoryName: StateFlow<Boolean> = categoryNameData.asStateFlow()

    // Set to true only by updateInfoSection after it publishes; no method here sets it back to
    // false.
    private val colorData = MutableStateFlow<Boolean>(false)
    val colorLive: StateFlow<Boolean> = colorData.asStateFlow()

    // Stays Loading until fetchWorkplaceViewPermit runs. saveWorkplaceViewPermit refuses to act
    // unless it is Success, and getAttendanceSection reads canView from it.
    private val errorStateData = MutableStateFlow<PermitViewState>(
        PermitViewState.Loading
    )
    val errorState: StateFlow<PermitViewState> = errorStateData.asStateFlow()

    // Holds the ordered section list. It stays Loading until loadAllSections publishes a Success,
    // and every update method and toggleSectionExpansion does nothing before that.
    private val emptyStateData = MutableStateFlow<SectionsState>(SectionsState.Loading)
    val emptyState: StateFlow<SectionsState> = emptyStateData.asStateFlow()

    // Written only through setWorkplaceState. toggleBookmark and getBackgroundImages need it to be
    // WorkplaceState.Success, because they take the workplace id, bookmark flag and attrId from
    // it.
    private val flagTwoData = MutableStateFlow<WorkplaceState>(WorkplaceState.Empty)
    val flagTwoLive: StateFlow<WorkplaceState> = flagTwoData.asStateFlow()

    // Filled by getBackgroundImages with the attribute images of the current workplace.
    private val rangeData = MutableStateFlow<AttachState>(AttachState.Empty)
    val rangeLive: StateFlow<AttachState> = rangeData.asStateFlow()

    // Gives the order and active flag of each section. It starts at SectionType.defaultSetting()
    // and is replaced by loadAllSections, updateSectionSetting and deleteWorkplaceAllSetting.
    // filterSectionsBySetting and applySectionSettings read it directly, so it must be set before
    // they run.
    private val labelData = MutableStateFlow<WorkplaceSectionSetting>(SectionType.defaultSetting())
    val labelLive: StateFlow<WorkplaceSectionSetting> = labelData.asStateFlow()

    // Set to true when the detail request fails with errorCode "WORKPLACE_INFO_NOT_FOUND", either
    // at load or on refresh; no method here resets it.
    private val busyData = MutableStateFlow<Boolean>(false)
    val busy: StateFlow<Boolean> = busyData.asStateFlow()

    // When the view model is created, the range runs from 30 days before ServerClock.now() to 1
    // day before it. Only updateVisitInfoSection sends these dates; the first load in
    // getVisitInfoSection builds its params from the workplace id alone. setDateRange replaces
    // both ends.
    private var _startDateForVisitInfo: DateTime = ServerClock.now().minusDays(30)
    private var _endDateForVisitInfo: DateTime = ServerClock.now().minusDays(1)

    // setPositionId writes the position id here. updateVisitInfoSection sends it as-is to the
    // chart request and as a one-element list to the history and status requests, even before any
    // id is set.
    private val searchQuery = MutableStateFlow<String>("")
    val clearSearchTrigger: StateFlow<String> = searchQuery.asStateFlow()

    // These getters read ClientConfig on every access, so their values change once
    // initializeTelnoLorTaskTarget has written the task-target flags. Comparing with == true
    // treats any value other than true as false.
    public val canUseDailySales: Boolean
        get() = ClientConfig.isUseFmDailySales && ClientConfig.isUseFmDailySalesLeader

    public val isShelfShareTaskTarget: Boolean
        get() = ClientConfig.isUseFmShelfShare && ClientConfig.isFmShelfShareTaskTarget == true

    public val isFmShelfShareLeaderTaskTarget: Boolean
        get() = ClientConfig.isUseFmShelfShare && ClientConfig.isUseFmShelfShareLeader

    // True only when isUseFmInventory and the inventory task-target flag are both true;
    // getInventorySection returns no section otherwise.
    public val isInventoryTaskTarget: Boolean
        get() = isUseInventory && ClientConfig.isUseFmInventory

    public val isUseInventory: Boolean
        get() = ClientConfig.isUseFmInventory && ClientConfig.isFmInventoryTaskTarget == true

    // True only when isUseFmPrice and the price task-target flag are both true; getPriceSection
    // relies on it.
    public val isPriceTaskTarget: Boolean
        get() = isUsePrice && ClientConfig.isUseFmPrice

    public val isUsePrice: Boolean
        get() = ClientConfig.isUseFmPrice && ClientConfig.isFmPriceTaskTarget == true

    // True only when isUseFmDailySales and isQuaveTraTaskTarget are both true; getSalesSection
    // relies on it.
    public val isSalesTaskTarget: Boolean
        get() = isUseSales && ClientConfig.isUseFmDailySales

    public val isUseSales: Boolean
        get() = ClientConfig.isUseFmDailySales && ClientConfig.isQuaveTraTaskTarget == true

    // An admin whose client has both shelf share and shelf share leader enabled always gets true.
    // Anyone else needs isShelfShareTaskTarget. For example, an admin with shelf share on but the
    // leader flag off falls into the first branch, so the result depends on the task-target flag.
    public val isUseDisplay: Boolean
        get() = if (!UserConfig.isAdminRole() || (!ClientConfig.isUseFmShelfShare || !ClientConfig.isUseFmShelfShareLeader)) {
            isShelfShareTaskTarget && ClientConfig.isUseFmShelfShare
        } else true

    /**
     * Once the location permissions are granted the user's position can be read: the information
     * section is loaded again with it (its distance and the user's marker). Written from its
     * caller, the nav host's detail destination.
     */
    fun onLocationPermissionsGranted(workplaceId: String) {
        viewModelScope.launch {
            fetchUserCoordinate()
            // updateInfoSection launches its own coroutine and exits unless the section list is
            // already Success. A grant that arrives before the first load has finished therefore
            // only stores the coordinate.
            updateInfoSection()
        }
    }

    // The order matters: grant flags, then the setting, the coordinate and the permit, and only
    // then the concurrent section builds, which read all of these.
    fun loadAllSections(workplaceId: String) {
        viewModelScope.launch {
            // Must finish first, because the Sales, Price, Inventory and Display builders read the
            // ClientConfig task-target flags it writes.
            initializeTelnoLorTaskTarget()

            // Read once on the IO dispatcher and handed to every builder. Each builder derives
            // isVisible from it through isSectionVisible.
            val workplaceSetting = withContext(Dispatchers.IO) {
                getWorkplaceSectionSetting(workplaceId)
            }
            // Both reads run one after the other, before the async builds: getInfoSection reads
            // pageLive and getAttendanceSection reads errorStateData.canView.
            fetchUserCoordinate()
            fetchWorkplaceViewPermit()

            // The builds are children of this coroutine. awaitAll returns their results in list
            // order, not in completion order. Additional info, attendance, sales, price, inventory
            // and display may come back null; filterSectionsBySetting drops those.
            val sections = listOf(
                async { getInfoSection(workplaceId, workplaceSetting) },
                async { getAdditionalInfoSection(workplaceId, workplaceSetting) },
                async { getAttendanceSection(workplaceId, workplaceSetting) },
                async { getVisitInfoSection(workplaceId, workplaceSetting) },
                async { getBoardSection(workplaceId, workplaceSetting) },
                async { getTodoSection(workplaceId, workplaceSetting) },
                async { getReportSection(workplaceId, workplaceSetting) },
                async { getTamSection(workplaceId, workplaceSetting) },
                async { getSalesSection(workplaceSetting) },
                async { getPriceSection(workplaceSetting) },
                async { getInventorySection(workplaceSetting) },
                async { getDisplaySection(workplaceSetting) },
            ).awaitAll()

            // A setting that failed or is still loading gives the default order. Each section's
            // isVisible was still computed from the fetched state, so after an Error every section
            // is hidden even though the default order applies.
            val setting = when (workplaceSetting) {
                is LoadState.Error,
                LoadState.Loading -> SectionType.defaultSetting()
                is LoadState.Success -> WorkplaceSectionSetting(workplaceSetting.data.settings)
            }
            // Assigned before filtering, because filterSectionsBySetting orders by labelData.value
            // rather than by the local setting.
            labelData.value = setting

            // 설정된 순서대로 정렬
            val sortedSections = filterSectionsBySetting(sections.toImmutableList())

            emptyStateData.value = SectionsState.Success(sortedSections)
            categoryNameData.value = false
        }
    }

    fun onRefreshSections() {
        viewModelScope.launch {
            // Only the sections listed below are refetched. Additional info and the
            // configuration-only sections keep their current state.
            categoryNameData.value = true

            // Each update*Section fetches, then rebuilds the Success list from the latest
            // emptyStateData, so updates running at once keep the sections the others wrote.
            updateAttendanceSection()
            updateVisitInfoSection()
            updateBoardSection()
            updateTodoSection()
            updateReportSection()
            updateTamSection()
            // The Info section is refreshed last, after a 100 ms pause, once the other six updates
            // have been launched.
            delay(100)
            updateInfoSection()

            // The update calls only launch coroutines and do not wait for them, so the flag drops
            // right after the pause, whether or not their fetches have finished.
            categoryNameData.value = false
        }
    }

    fun saveWorkplaceViewPermit(roleType: String) {
        // The permit must already be loaded as Success, both to send the request and for the copy
        // below to replace roleType.
        if (errorStateData.value !is PermitViewState.Success) return

        viewModelScope.launch {
            when (saveWorkplaceViewPermit(
                SaveWorkplaceViewPermit.RequestValues(pageData.value, roleType))) {
                LoadState.Loading -> {}
                is LoadState.Error -> {
                    showToast(R.string.error_occurred)
                }
                is LoadState.Success -> {
                    // Swaps in roleType as the first property of the Success state only after the
                    // server accepted it. On Error the state stays as it was and a message is
                    // shown instead.
                    errorStateData.update {
                        (it as PermitViewState.Success).copy(roleType)
                    }
                    showToast(R.string.saved_successfully)
                }
            }
        }
    }

    private fun setWorkplaceState(result: LoadState<WorkplaceDetail>) {
        // toWorkplaceState is resolved in the scope of WorkplaceState.Empty and maps every
        // LoadState, including errors, into a WorkplaceState. Both section builders for Info call
        // this method.
        flagTwoData.value = with(WorkplaceState.Empty) { result.toWorkplaceState() }
    }

    fun applySectionSettings() {
        emptyStateData.update { state ->
            when (state) {
                is SectionsState.Success -> {
                    val updatedSections = labelData.value.settings.mapNotNull { setting ->
                        state.sections.firstOrNull { it?.id == setting.id }
                            ?.let { applyVisibility(it, setting.isActive) }
                    }

                    state.copy(sections = updatedSections.toImmutableList())
                }
                else -> {
                    state
                }
            }
        }
    }

    // labelData is updated optimistically before the save. On Error the previous setting and its
    // section order are restored and an error message is shown.
    fun updateSectionSetting(setting: WorkplaceSectionSetting) {
        viewModelScope.launch {
            // Captured before the assignment so the Error branch can put it back.
            val previousSetting = labelData.value
            labelData.value = setting

            // Sends the setting just stored. On Success the section list keeps its current order
            // until applySectionSettings runs.
            when (saveWorkplaceSetting(pageData.value, labelData.value)) {
                LoadState.Loading -> { }
                is LoadState.Error -> {
                    labelData.value = previousSetting
                    applySectionSettings()
                    showToast(R.string.error_occurred)
                }
                is LoadState.Success -> {
                    showToast(R.string.saved_successfully)
                }
            }
        }
    }

    // Unlike applySectionSettings, this only orders and filters; isVisible stays as each builder
    // set it. Null entries never reach the result. Example: sections [Info, null, Board] with
    // settings [Board, Info, Sales] give [Board, Info]; Sales is missing because its builder
    // returned null. If two sections share an id, the first one wins.
    private fun filterSectionsBySetting(sections: ImmutableList<ListEntry?>): ImmutableList<ListEntry> {
        val settings = labelData.value.settings

        // 설정된 ID 순서대로 섹션 재배치
        return settings.mapNotNull { setting ->
            sections.firstOrNull { it?.id == setting.id }
        }.toImmutableList()
    }

    fun toggleBookmark() {
        // Does nothing until the detail state is Success.
        val workplaceState = (flagTwoLive.value as? WorkplaceState.Success) ?: return

        viewModelScope.launch {
            // Sends the opposite of the stored flag. If the call does not succeed, nothing changes
            // and no message is shown.
            if (bookmarkWorkplace.setBookmark(workplaceState.workplaceId, !workplaceState.isBookmark) is LoadState.Success) {
                // The stored state takes the saved value, so the next tap sends its opposite.
                flagTwoData.update { (it as? WorkplaceState.Success)?.copy(isBookmark = !workplaceState.isBookmark) ?: it }
            }
        }
    }

    fun addWorkplaceRepresentativeImage(image: String) {
        viewModelScope.launch {
            // On Success the image list is reloaded, which itself requires flagTwoLive to be
            // WorkplaceState.Success.
            when (addWorkplaceRepresentativeImage.uploadImage(pageData.value, image)) {
                LoadState.Loading -> {}
                is LoadState.Error -> showToast(R.string.error_occurred)
                is LoadState.Success -> {
                    showToast(R.string.representative_image_added)
                    getBackgroundImages()
                }
            }
        }
    }

    // Stores section.isExpanded as passed in, under that section's key, then writes the value read
    // back into the matching section. The match uses data-class equality, so if a refresh has
    // replaced the section since the caller read it, no element matches and the list stays as it
    // is.
    fun toggleSectionExpansion(section: ExpandableItem) {
        if (emptyStateData.value !is SectionsState.Success) return
        val key = sectionExpansionKey(section)
        viewModelScope.launch {
            // Handles each value the flow emits. Only Success values whose data is a Boolean reach
            // the update.
            updateSectionExpansion(pageData.value, key, section.isExpanded).collect { stored ->
                // The stored state read back; a failed store or read changes nothing.
                val value = (stored as? ApiResult.Success)?.data as? Boolean ?: return@collect
                emptyStateData.update { state ->
                    when (state) {
                        is SectionsState.Success -> {
                            val updatedSections = state.sections.map {
                                if (it == section) {
                                    when (it) {
                                        is InfoSection -> it.copy(isExpanded = value)
                                        is AdditionalInfoSection -> it.copy(isExpanded = value)
                                        is AttendanceSection -> it.copy(isExpanded = value)
                                        is VisitSection -> it.copy(isExpanded = value)
                                        is BoardSection -> it.copy(isExpanded = value)
                                        is TodoSection -> it.copy(isExpanded = value)
                                        is ReportSection -> it.copy(isExpanded = value)
                                        is TamSection -> it.copy(isExpanded = value)
                                        else -> it
                                    }
                                } else it
                            }
                            state.copy(sections = updatedSections.toImmutableList())
                        }
                        else -> state
                    }
                }
            }
        }
    }

    fun updateAdditionalSection() {
        viewModelScope.launch {
            // Requires a published list. If the first load returned no AdditionalInfoSection
            // because there were no attributes, no section matches and the list is republished
            // unchanged.
            val currentState = emptyStateData.value as? SectionsState.Success ?: return@launch
            val result = getWorkplaceAttributes.fetchAttributes(pageData.value)

            val updatedSections = currentState.sections.map { section ->
                when (section) {
                    is AdditionalInfoSection -> {
                        // reduce is resolved in the scope of AttributeUiState.Error and turns the
                        // fetch result, success or failure, into the section's uiState.
                        section.copy(uiState = with(AttributeUiState.Error) { result.reduce() })
                    }
                    else -> section
                }
            }

            emptyStateData.value = SectionsState.Success(updatedSections.toImmutableList())
        }
    }

    private fun updateAttendanceSection() {
        viewModelScope.launch {
            // If the section was left out at load because the permit had canView false, the fetch
            // still runs but no section matches.
            val currentState = emptyStateData.value as? SectionsState.Success ?: return@launch
            val result = getWorkplaceAttStats.fetchAttendanceStats(workplaceId = pageData.value)

            // Reads the latest list again after the fetch and uses the captured one only if the
            // flow is no longer Success.
            val updatedSections = (emptyStateData.value as? SectionsState.Success ?: currentState).sections.map { section ->
                when (section) {
                    is AttendanceSection -> {
                        section.copy(uiState = with(AttendanceState.AttendanceErrorState) { result.map() })
                    }
                    else -> section
                }
            }

            emptyStateData.value = SectionsState.Success(updatedSections.toImmutableList())
        }
    }

    fun updateAttributeRadio(attributeId: String, optionId: String?) {
        viewModelScope.launch {
            // A null optionId is sent as an empty string. The attribute section is refetched only
            // on Success.
            when (updateWorkplaceAttributeOption(
                pageData.value, attributeId, optionId.orEmpty())) {
                is LoadState.Error -> showToast(R.string.error_occurred)
                LoadState.Loading -> {}
                is LoadState.Success -> {
                    showToast(R.string.saved_successfully)
                    updateAdditionalSection()
                }
            }
        }
    }

    fun uploadAttributeFile(attributeId: String, files: List<String>) {
        viewModelScope.launch {
            // The file paths go to the server together; on Success a message is shown and the
            // attribute section is reloaded.
            when (uploadWorkplaceAttributeFile.uploadAttributeFile(
                pageData.value, attributeId, files)) {
                is LoadState.Error -> showToast(R.string.error_occurred)
                LoadState.Loading -> {}
                is LoadState.Success -> {
                    showToast(R.string.file_uploaded)
                    updateAdditionalSection()
                }
            }
        }
    }

    fun deleteFile(attrId: String, fileId: String) {
        viewModelScope.launch {
            // Only the attribute and file ids are sent, without the workplace id. Each Success
            // emission reloads the attribute section; other states do nothing and show no message.
            deleteWorkplaceAttributeFile(attrId, fileId)
                .collect { state ->
                    if (state is LoadState.Success<*>) {
                        updateAdditionalSection()
                    }
                }
        }
    }

    fun updateAttributeText(attributeId: String, value: String) {
        viewModelScope.launch {
            // On Success the attribute section is reloaded so the new text shows; an Error only
            // shows a message.
            when (updateWorkplaceAttributeText.updateAttributeText(pageData.value, attributeId, value)) {
                is LoadState.Error -> showToast(R.string.error_occurred)
                LoadState.Loading -> {}
                is LoadState.Success -> {
                    showToast(R.string.saved_successfully)
                    updateAdditionalSection()
                }
            }
        }
    }

    // After deleting, the setting is read again so the UI shows the server defaults. On Error
    // labelData falls back to SectionType.defaultSetting(). The
    // section list itself is not reordered here.
    fun deleteWorkplaceAllSetting() {
        viewModelScope.launch {
            // The qualifier points at the injected use case rather than at this method, which has
            // the same name. Its result is not checked: the setting is read again whatever it
            // returned.
            this@WorkplaceDetailViewModel.deleteWorkplaceAllSetting.invoke(pageData.value)

            when (val result = getWorkplaceSectionSetting(pageData.value)) {
                is LoadState.Error -> {
                    labelData.value = SectionType.defaultSetting()
                    showToast(R.string.error_occurred)
                }
                LoadState.Loading -> { }
                is LoadState.Success -> {
                    labelData.value = WorkplaceSectionSetting(result.data.settings)
                    showToast(R.string.settings_reset)
                }
            }
        }
    }

    fun updateBoardSection() {
        viewModelScope.launch {
            val currentState = emptyStateData.value as? SectionsState.Success ?: return@launch
            // Refreshes uiState and hasAuthorCategories from one result. totalCount keeps the
            // value from the first load.
            val result = getWorkplaceBoard.getBoard(pageData.value)

            val updatedSections = (emptyStateData.value as? SectionsState.Success ?: currentState).sections.map { section ->
                when (section) {
                    is BoardSection -> {
                        section.copy(
                            uiState = with(BoardState.BoardErrorState) { result.toBoardState() },
                            hasAuthorCategories = with(BoardState.BoardErrorState) { result.hasData() }
                        )
                    }
                    else -> section
                }
            }

            emptyStateData.value = SectionsState.Success(updatedSections.toImmutableList())
        }
    }

    // Gives callers outside the view model a way to use BaseViewModel's showToast with a resource
    // id.
    fun showToastMessage(i: Int) {
        showToast(i)
    }

    // The stored range is kept for later visit refreshes, including those started by
    // onRefreshSections and setPositionId.
    fun setDateRange(startDate: DateTime, endDate: DateTime) {
        _startDateForVisitInfo = startDate
        _endDateForVisitInfo = endDate
        updateVisitInfoSection()
    }

    private suspend fun fetchUserCoordinate() {
        // An Error gives Coordinate(), so a failed read cannot be told apart from a real position
        // at 0.0, 0.0.
        pageLive = when (val location = getLastLocation(GetGpsLastLocation.GpsLastLocationParams())) {
            is ApiResult.Error -> Coordinate()
            is ApiResult.Success -> Coordinate(location.data.latitude, location.data.longitude)
        }
    }

    fun updateInfoSection() {
        viewModelScope.launch {
            val currentState = emptyStateData.value as? SectionsState.Success ?: return@launch
            // Sends the stored coordinate, so calling fetchUserCoordinate first gives a fresh
            // distance.
            val detail = getWorkplaceDetail.getDetail(pageData.value, pageLive.lat, pageLive.lng)
            if (detail is LoadState.Error) {
                // A missing workplace only sets busyData and returns, leaving the sections and
                // flagTwoData untouched. Any other error is still mapped into the section and the
                // workplace state.
                if (detail.errorBody?.errorCode == "WORKPLACE_INFO_NOT_FOUND") {
                    busyData.value = true
                    return@launch
                }
            }

            val updatedSections = (emptyStateData.value as? SectionsState.Success ?: currentState).sections.map { section ->
                when (section) {
                    is InfoSection -> {
                        section.copy(uiState = with(InfoState.Loading) { detail.toState(pageLive.lat, pageLive.lng) })
                    }
                    else -> section
                }
            }

            // Runs before publishing, so flagTwoLive and the Info section come from the same
            // detail result.
            setWorkplaceState(detail)
            emptyStateData.value = SectionsState.Success(updatedSections.toImmutableList())
            colorData.value = true
        }
    }

    private suspend fun fetchWorkplaceViewPermit() {
        // toPermitViewState is resolved in the scope of PermitViewState.Loading and maps both
        // success and failure.
        errorStateData.value = with(PermitViewState.Loading) {
            getWorkplaceViewPermit.fetchViewPermit(pageData.value).toPermitViewState()
        }
    }

    fun setPositionId(positionId: String) {
        // The id is kept for later visit refreshes until it is replaced.
        searchQuery.value = positionId
        updateVisitInfoSection()
    }

    fun updateReportSection() {
        viewModelScope.launch {
            val currentState = emptyStateData.value as? SectionsState.Success ?: return@launch
            // Refreshes uiState and hasAuthorTemplates; totalCount keeps the value from the first
            // load.
            val result = getWorkplaceReport(pageData.value)

            val updatedSections = (emptyStateData.value as? SectionsState.Success ?: currentState).sections.map { section ->
                when (section) {
                    is ReportSection -> {
                        section.copy(
                            uiState = with(ReportCountState.Error) { result.toState() },
                            hasAuthorTemplates = with(ReportCountState.Error) { result.isFlagged() }
                        )
                    }
                    else -> section
                }
            }

            emptyStateData.value = SectionsState.Success(updatedSections.toImmutableList())
        }
    }

    fun getBackgroundImages() {
        viewModelScope.launch {
            // Needs the detail state to be Success, because the request uses its attrId together
            // with pageData.value.
            val workplaceState = (flagTwoLive.value as? WorkplaceState.Success) ?: return@launch
            rangeData.value = with(AttachState.Empty) {
                getWorkplaceAttributeImages.fetchAttributeImages(pageData.value, workplaceState.attrId).toAttachState()
            }
        }
    }

    private fun updateTamSection() {
        viewModelScope.launch {
            val currentState = emptyStateData.value as? SectionsState.Success ?: return@launch
            // The dates and the mode name are built exactly as in getTamSection, so a refresh asks
            // for the same window as the first load.
            val startDate = ServerClock.instance.addYearsAndDays(years = -1, days = 31).format(DateTimePrintFormat.Server_yyyyMMdd)
            val endDate = ServerClock.instance.addYearsAndDays(days = 30).format(DateTimePrintFormat.Server_yyyyMMdd)
            val result = getWorkplaceTam.fetchTamOverview(AppMode.fromLeaderFlag(UserConfig.isLeaderMode).modeName, startDate, endDate, pageData.value)

            val updatedSections = (emptyStateData.value as? SectionsState.Success ?: currentState).sections.map { section ->
                when (section) {
                    is TamSection -> {
                        section.copy(
                            uiState = with(TamState.Error) { result.map() }
                        )
                    }
                    else -> section
                }
            }

            emptyStateData.value = SectionsState.Success(updatedSections.toImmutableList())
        }
    }

    private fun updateTodoSection() {
        viewModelScope.launch {
            val currentState = emptyStateData.value as? SectionsState.Success ?: return@launch
            // Today's date is read again on each refresh, so the request follows the current
            // server date rather than the one at load.
            val today = ServerClock.now().format(DateTimePrintFormat.Server_yyyyMMdd)
            val result = getWorkplaceTodo.fetchTodos(pageData.value, today)

            val updatedSections = (emptyStateData.value as? SectionsState.Success ?: currentState).sections.map { section ->
                when (section) {
                    is TodoSection -> {
                        section.copy(
                            uiState = with(TodoState.Error) { result.map() }
                        )
                    }
                    else -> section
                }
            }

            emptyStateData.value = SectionsState.Success(updatedSections.toImmutableList())
        }
    }

    private fun updateVisitInfoSection() {
        viewModelScope.launch {
            val currentState = emptyStateData.value as? SectionsState.Success ?: return@launch
            val format = DateTimePrintFormat.Server_yyyyMMdd
            // Example: after setDateRange(a, b) and setPositionId("P1"), the chart gets "P1",
            // history and status get listOf("P1"), and all three get a and b formatted with
            // Server_yyyyMMdd.
            val chartParams = GetWorkplaceVisitChart.Params(
                pageData.value,
                searchQuery.value,
                _startDateForVisitInfo.format(format),
                _endDateForVisitInfo.format(format)
            )
            val historyParams = GetWorkplaceVisitHistory.Params(
                pageData.value,
                _startDateForVisitInfo.format(format),
                _endDateForVisitInfo.format(format),
                listOf(searchQuery.value)
            )
            val statusParams = GetWorkplaceVisitStatus.Params(
                pageData.value,
                _startDateForVisitInfo.format(format),
                _endDateForVisitInfo.format(format),
                listOf(searchQuery.value)
            )
            val result = getWorkplaceVisit.fetchVisitInfo(chartParams, historyParams, statusParams)
            // Mapped once and shared by the copy below; VisitState2.Error is the scope for map.
            val visitState = with(VisitState2.Error) { result.map() }

            val updatedSections = (emptyStateData.value as? SectionsState.Success ?: currentState).sections.map { section ->
                when (section) {
                    is VisitSection -> {
                        section.copy(uiState = visitState)
                    }
                    else -> section
                }
            }

            emptyStateData.value = SectionsState.Success(updatedSections.toImmutableList())
        }
    }

    fun uploadAttributeImage(attributeId: String, imageUris: List<String>) {
        viewModelScope.launch {
            // On Success a message is shown and the attribute section is reloaded; an Error only
            // shows a message.
            when (uploadWorkplaceAttributeImage.uploadAttributeImage(
                pageData.value, attributeId, imageUris)) {
                is LoadState.Error -> showToast(R.string.error_occurred)
                LoadState.Loading -> {}
                is LoadState.Success -> {
                    showToast(R.string.image_uploaded)
                    updateAdditionalSection()
                }
            }
        }
    }

    // These keys must match the ones the builders pass to isSectionExpanded, or a stored state
    // would not be read back at load. The when has no else branch, so the compiler requires these
    // eight cases to cover every ExpandableItem.
    private fun sectionExpansionKey(section: ExpandableItem): String {
        return when (section) {
            is AdditionalInfoSection -> "DB_KEY_ADDITIONAL_SECTION_EXPANSION"
            is AttendanceSection -> "DB_KEY_ATTENDANCE_SECTION_EXPANSION"
            is BoardSection -> "DB_KEY_BOARD_SECTION_EXPANSION"
            is InfoSection -> "DB_KEY_INFO_SECTION_EXPANSION"
            is ReportSection -> "DB_KEY_REPORT_SECTION_EXPANSION"
            is TamSection -> "DB_KEY_TAM_SECTION_EXPANSION"
            is TodoSection -> "DB_KEY_TODO_SECTION_EXPANSION"
            is VisitSection -> "DB_KEY_VISIT_INFO_SECTION_EXPANSION"
        }
    }

    // Each branch copies its own data class with the new flag. A ListEntry type not listed here
    // comes back unchanged, so its visibility cannot be set this way.
    private fun applyVisibility(section: ListEntry, visible: Boolean): ListEntry {
        return when (section) {
            is InfoSection -> section.copy(isVisible = visible)
            is AdditionalInfoSection -> section.copy(isVisible = visible)
            is AttendanceSection -> section.copy(isVisible = visible)
            is VisitSection -> section.copy(isVisible = visible)
            is BoardSection -> section.copy(isVisible = visible)
            is TodoSection -> section.copy(isVisible = visible)
            is ReportSection -> section.copy(isVisible = visible)
            is TamSection -> section.copy(isVisible = visible)
            is SalesSection -> section.copy(isVisible = visible)
            is PriceSection -> section.copy(isVisible = visible)
            is InventorySection -> section.copy(isVisible = visible)
            is DisplaySection -> section.copy(isVisible = visible)
            else -> section
        }
    }

    // The expansion state is read before the error check. A missing workplace returns a bare
    // InfoSection() after setting busyData, and neither the workplace state nor the images are
    // loaded in that case.
    private suspend fun getInfoSection(workplaceId: String, sectionSetting: LoadState<WorkplaceSectionSetting>): InfoSection {
        val isVisible = isSectionVisible(sectionSetting, SectionType.Info)
        val detail = getWorkplaceDetail.getDetail(workplaceId, pageLive.lat, pageLive.lng)
        val isExpanded = getSectionExpansion.isSectionExpanded(workplaceId, "DB_KEY_INFO_SECTION_EXPANSION")
        if (detail is LoadState.Error) {
            if (detail.errorBody?.errorCode == "WORKPLACE_INFO_NOT_FOUND") {
                busyData.value = true
                return InfoSection()
            }
        }

        setWorkplaceState(detail)
        // Launched right after setWorkplaceState, so it reads the detail state just set.
        getBackgroundImages()
        return InfoSection(
            id = SectionType.Info.id,
            isVisible = isVisible,
            uiState = with(InfoState.Loading) { detail.toState(pageLive.lat, pageLive.lng) },
            isExpanded = isExpanded
        )
    }

    // The section state, the author-category flag and the total count all come from a single board
    // result.
    private suspend fun getBoardSection(workplaceId: String, sectionSetting: LoadState<WorkplaceSectionSetting>): BoardSection {
        val isVisible = isSectionVisible(sectionSetting, SectionType.Board)
        val result = getWorkplaceBoard.getBoard(workplaceId)
        val isExpanded = getSectionExpansion.isSectionExpanded(workplaceId, "DB_KEY_BOARD_SECTION_EXPANSION")

        return BoardSection(
            id = SectionType.Board.id,
            isVisible = isVisible,
            uiState = with(BoardState.BoardErrorState) { result.toBoardState() },
            hasAuthorCategories = with(BoardState.BoardErrorState) { result.hasData() },
            totalCount = with(BoardState.BoardErrorState) { result.countBoards() },
            isExpanded = isExpanded
        )
    }

    private suspend fun getTodoSection(workplaceId: String, sectionSetting: LoadState<WorkplaceSectionSetting>): TodoSection {
        val isVisible = isSectionVisible(sectionSetting, SectionType.Todo)
        val today = ServerClock.now().format(DateTimePrintFormat.Server_yyyyMMdd)
        val todos = getWorkplaceTodo.fetchTodos(workplaceId, today)
        val isExpanded = getSectionExpansion.isSectionExpanded(workplaceId, "DB_KEY_TODO_SECTION_EXPANSION")

        return TodoSection(
            id = SectionType.Todo.id,
            isVisible = isVisible,
            uiState = with(TodoState.Error) { todos.map() },
            totalCount = with(TodoState.Error) { todos.count() },
            workplaceId = workplaceId,
            isExpanded = isExpanded
        )
    }

    // Returns null only when the attributes loaded successfully and the list is empty; a failed
    // load still gives a section showing that state. The attributes are checked first, so an empty
    // result skips the visibility and expansion reads.
    private suspend fun getAdditionalInfoSection(workplaceId: String, sectionSetting: LoadState<WorkplaceSectionSetting>): AdditionalInfoSection? {
        val attributes = with(AttributeUiState.Error) { getWorkplaceAttributes.fetchAttributes(workplaceId).reduce() }
        if (attributes is AttributeUiState.Success && attributes.attributes.isEmpty()) {
            return null
        }

        val isVisible = isSectionVisible(sectionSetting, SectionType.AdditionalInfo)
        val isExpanded = getSectionExpansion.isSectionExpanded(workplaceId, "DB_KEY_ADDITIONAL_SECTION_EXPANSION")

        return AdditionalInfoSection(
            id = SectionType.AdditionalInfo.id,
            isVisible = isVisible,
            uiState = attributes,
            isExpanded = isExpanded
        )
    }

    private suspend fun getAttendanceSection(workplaceId: String, sectionSetting: LoadState<WorkplaceSectionSetting>): AttendanceSection? {
        // Depends on fetchWorkplaceViewPermit having run before the async builds; without view
        // permission the section is left out of the list.
        if (!with(PermitViewState.Loading) { errorStateData.value.canView }) {
            return null
        }

        val isVisible = isSectionVisible(sectionSetting, SectionType.Attendance)
        val isExpanded = getSectionExpansion.isSectionExpanded(workplaceId, "DB_KEY_ATTENDANCE_SECTION_EXPANSION")

        return AttendanceSection(
            id = SectionType.Attendance.id,
            isVisible = isVisible,
            uiState = with(AttendanceState.AttendanceErrorState) { getWorkplaceAttStats.fetchAttendanceStats(workplaceId = workplaceId).map() },
            isExpanded = isExpanded
        )
    }

    // The state, the count and the author-template flag all come from one report result.
    private suspend fun getReportSection(workplaceId: String, sectionSetting: LoadState<WorkplaceSectionSetting>): ReportSection {
        val isVisible = isSectionVisible(sectionSetting, SectionType.Report)
        val result = getWorkplaceReport(workplaceId)
        val isExpanded = getSectionExpansion.isSectionExpanded(workplaceId, "DB_KEY_REPORT_SECTION_EXPANSION")

        return ReportSection(
            id = SectionType.Report.id,
            isVisible = isVisible,
            uiState = with(ReportCountState.Error) { result.toState() },
            totalCount = with(ReportCountState.Error) { result.countOf() },
            hasAuthorTemplates = with(ReportCountState.Error) { result.isFlagged() },
            isExpanded = isExpanded
        )
    }

    private suspend fun getVisitInfoSection(workplaceId: String, sectionSetting: LoadState<WorkplaceSectionSetting>): VisitSection {
        val isVisible = isSectionVisible(sectionSetting, SectionType.VisitInfo)
        val isExpanded = getSectionExpansion.isSectionExpanded(
            workplaceId,
            "DB_KEY_VISIT_INFO_SECTION_EXPANSION"
        )
        // The first load builds each request from the workplace id alone, without the stored date
        // range or position id that updateVisitInfoSection sends.
        val chartParam = GetWorkplaceVisitChart.Params(workplaceId)
        val historyParam = GetWorkplaceVisitHistory.Params(workplaceId)
        val statusParam = GetWorkplaceVisitStatus.Params(workplaceId)
        val result = getWorkplaceVisit.fetchVisitInfo(chartParam, historyParam, statusParam)

        return VisitSection(
            id = SectionType.VisitInfo.id,
            isVisible = isVisible,
            uiState = with(VisitState2.Error) { result.map() },
            isExpanded = isExpanded
        )
    }

    private suspend fun getTamSection(workplaceId: String, sectionSetting: LoadState<WorkplaceSectionSetting>): TamSection {
        val isVisible = isSectionVisible(sectionSetting, SectionType.Tam)
        val startDate = ServerClock.instance.addYearsAndDays(years = -1, days = 31)
            .run { this.format(DateTimePrintFormat.Server_yyyyMMdd) }
        val endDate = ServerClock.instance.addYearsAndDays(days = 30)
            .run { this.format(DateTimePrintFormat.Server_yyyyMMdd) }
        val isExpanded = getSectionExpansion.isSectionExpanded(workplaceId, "DB_KEY_TAM_SECTION_EXPANSION")
        // The mode name comes from UserConfig.isLeaderMode at call time, so it follows the user's
        // current leader mode.
        val result = getWorkplaceTam.fetchTamOverview(AppMode.fromLeaderFlag(UserConfig.isLeaderMode).modeName, startDate, endDate, workplaceId)

        return TamSection(
            id = SectionType.Tam.id,
            isVisible = isVisible,
            uiState = with(TamState.Error) { result.map() },
            isExpanded = isExpanded
        )
    }

    // This builder and the next three make no request: each returns null unless its ClientConfig
    // flag allows it, and only the visibility comes from the setting.
    private fun getSalesSection(sectionSetting: LoadState<WorkplaceSectionSetting>): SalesSection? {
        if (!isSalesTaskTarget) return null
        val sectionType = SectionType.Sales
        val isVisible = isSectionVisible(sectionSetting, sectionType)

        return SalesSection(
            id = sectionType.id,
            isVisible = isVisible
        )
    }

    private fun getPriceSection(sectionSetting: LoadState<WorkplaceSectionSetting>): PriceSection? {
        if (!isPriceTaskTarget) return null
        val sectionType = SectionType.Price
        val isVisible = isSectionVisible(sectionSetting, sectionType)

        return PriceSection(
            id = sectionType.id,
            isVisible = isVisible
        )
    }

    private fun getInventorySection(sectionSetting: LoadState<WorkplaceSectionSetting>): InventorySection? {
        if (!isInventoryTaskTarget) return null

        val sectionType = SectionType.Inventory
        val isVisible = isSectionVisible(sectionSetting, sectionType)

        return InventorySection(
            id = sectionType.id,
            isVisible = isVisible
        )
    }

    private fun getDisplaySection(sectionSetting: LoadState<WorkplaceSectionSetting>): DisplaySection? {
        if (!isUseDisplay) return null

        val sectionType = SectionType.Display
        val isVisible = isSectionVisible(sectionSetting, sectionType)

        return DisplaySection(
            id = sectionType.id,
            isVisible = isVisible
        )
    }

    /**
     * 특정 섹션이 visible인지 확인
     */
    private fun isSectionVisible(
        settingState: LoadState<WorkplaceSectionSetting>,
        sectionType: SectionType
    ): Boolean {
        return when (settingState) {
            LoadState.Loading -> false
            is LoadState.Error -> false
            is LoadState.Success -> {
                settingState.data.settings
                    .firstOrNull { it.id == sectionType.id }
                    ?.isActive ?: false
            }
        }
    }

    private suspend fun initializeTelnoLorTaskTarget() {
        // Writes four ClientConfig flags on Success. An Error or Loading result leaves the values
        // that were already there.
        when (val result = getTelnoLorGrants()) {
            is LoadState.Error,
            LoadState.Loading -> {}
            is LoadState.Success -> {
                ClientConfig.isQuaveTraTaskTarget = result.data.isQuaveTraTaskTarget.parseBoolean()
                ClientConfig.isFmPriceTaskTarget = result.data.isFmPriceTaskTarget.parseBoolean()
                ClientConfig.isFmInventoryTaskTarget = result.data.isFmInventoryTaskTarget.parseBoolean()
                // The display grant is stored as the shelf-share task target, which
                // isShelfShareTaskTarget and isUseDisplay read.
                ClientConfig.isFmShelfShareTaskTarget = result.data.isFmDisplayTaskTarget.parseBoolean()
            }
        }
    }

    // Both parts default to 0.0, the value pageLive keeps until a location is read and goes back
    // to when the read fails.
    data class Coordinate(val lat: Double = 0.0, val lng: Double = 0.0)
}
