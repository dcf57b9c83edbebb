/*
 * Backs a place detail screen by holding the workplace being shown, requesting its detail through
 * injected use cases, and turning the returned PlaceDetail into an ordered list of row objects for
 * an adapter. setWorkplace seeds the title, code and bookmark state and launches the request,
 * bindDetail merges the returned workplace and appends the rows, and reloadPlaceDetail empties the
 * list before requesting again. Taps on rows arrive in onItemClick, which posts each row type to
 * its own LiveData, mostly wrapped in Event. Attribute, bookmark, file and Wi-Fi edits each launch
 * a use case with a callback object that receives this view model.
 */
package me.obteno.io.architecture.place.detail.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.injection.UseCaseProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import listener.ItemClickListener
import me.obteno.io.architecture.place.detail.main.adapter.EmptyStateItem
import me.obteno.io.architecture.place.detail.main.adapter.PhotoPageArgs
import me.obteno.io.architecture.place.detail.main.adapter.PlaceAttrFourItem
import me.obteno.io.architecture.place.detail.main.adapter.PlaceAttrOneItem
import me.obteno.io.architecture.place.detail.main.adapter.PlaceAttrThreeItem
import me.obteno.io.architecture.place.detail.main.adapter.PlaceAttrTwoItem
import me.obteno.io.architecture.place.detail.main.adapter.SectionTitleItem
import me.obteno.io.architecture.place.detail.main.adapter.ShelfShareItem
import me.obteno.io.architecture.place.detail.main.adapter.StaffListItem
import me.obteno.io.architecture.place.detail.main.adapter.TodoItem
import me.obteno.io.architecture.place.detail.main.adapter.VisitInfoItem
import me.obteno.io.architecture.place.detail.main.adapter.WifiItem
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.data.todo.TodoTaskResult
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.ResultState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.place.detail.domain.usecase.DeleteAttrFile
import me.obteno.io.architecture.place.detail.domain.usecase.GetPlaceDetail
import me.obteno.io.architecture.place.detail.domain.usecase.UpdateOptionRadio
import me.obteno.io.architecture.place.detail.domain.usecase.UpdateWorkplaceBookmark
import me.obteno.io.architecture.place.detail.domain.usecase.UploadOptionFile
import me.obteno.io.architecture.place.detail.domain.usecase.UploadOptionPhoto
import me.obteno.io.architecture.place.detail.domain.usecase.UploadOptionText
import me.obteno.io.architecture.place.detail.domain.usecase.UploadWiFiList
import me.obteno.io.architecture.place.file.PlaceFileViewModel
import me.obteno.io.cps.R
import me.obteno.io.data.Account
import me.obteno.io.net.data.PlaceDetail
import me.obteno.io.net.data.AttachFileData
import me.obteno.io.net.data.FieldReportGroupData
import me.obteno.io.net.data.ImageData
import me.obteno.io.net.data.LegoReportGroupData
import me.obteno.io.net.data.PlaceAttr
import me.obteno.io.net.data.PlaceInfoVisitHistoryData
import me.obteno.io.net.data.StaffBindingLegacy
import me.obteno.io.net.data.VisitInfo
import me.obteno.io.shared.fm.BrandData
import me.obteno.io.shared.fm.QuaveTra
import me.obteno.io.shared.fm.SalesCategoryData
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.AttachImageData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import util.WorkplaceUtils

/**
 * workplace is a val that is refreshed through Update, so every event that posts it (staff list,
 * shelf share, map link, refresh) hands out the same instance.
 */
@HiltViewModel
class PlaceDetailMainViewModel @Inject constructor(
    @ApplicationContext context: Context
) : KotlinBaseViewModel(context), ItemClickListener {

    /**
     * Like the other lateinit use cases, this is set by injection, and reading it before that
     * throws UninitializedPropertyAccessException; setWorkplace and refreshPlaceDetail both run
     * it.
     */
    @Inject
    lateinit var getPlaceDetail: GetPlaceDetail

    @Inject
    lateinit var uploadWiFiList: UploadWiFiList

    /**
     * Built from UseCaseProvider with the constructor's context instead of injected, so it exists
     * as soon as the object does; the property shares its name with the deleteOptionFile function,
     * which Kotlin allows.
     */
    private val deleteOptionFile: DeleteAttrFile = UseCaseProvider.createDeleteAttrFile(context)

    @Inject
    lateinit var updateOptionRadio: UpdateOptionRadio

    @Inject
    lateinit var updateWorkplaceBookmark: UpdateWorkplaceBookmark

    @Inject
    lateinit var uploadOptionText: UploadOptionText

    @Inject
    lateinit var uploadOptionPhoto: UploadOptionPhoto

    @Inject
    lateinit var uploadOptionFile: UploadOptionFile

    /** 모델 목록 */
    private val listItems = MutableLiveData<ArrayList<Any>>().apply { value = ArrayList() }
    /**
     * Rows are held as Any and told apart by their class; the list starts empty and non-null, so
     * bindDetail's addAll always has a target.
     */
    val listItemsLive: LiveData<ArrayList<Any>> get() = listItems

    /**
     * Starts false and is set to true only at the end of bindDetail.
     */
    private val loading = MutableLiveData<Boolean>().apply { value = false }
    val loadingLive: LiveData<Boolean> get() = loading

    /** The detail's request: running, done, or failed (an empty message: nothing to show). */
    internal val loadStateEvent = MutableLiveData<Event<ResultState>>()
    val loadStateLive: LiveData<Event<ResultState>> get() = loadStateEvent

    // ── 상태값 ─────────────────────────────────────────────────────────────────
    private val titleText    = MutableLiveData<String>()      // WORKPLACE_NAME
    val titleLive: LiveData<String> get() = titleText

    private val codeText     = MutableLiveData<String>()      // WORKPLACE_CODE
    val codeLive: LiveData<String> get() = codeText

    /**
     * Written only by bindDetail: the representative image's ATTACH_IMG when it has an IMG_ID,
     * otherwise an empty string.
     */
    private val photoUrl     = MutableLiveData<String>()      // ATTACH_IMG 또는 ""
    val photoUrlLive: LiveData<String> get() = photoUrl

    /**
     * Written from IS_BOOKMARK through WorkplaceUtils.isBookmarked in setWorkplace,
     * applyWorkplaceDirect and bindDetail.
     */
    internal val bookmarked   = MutableLiveData<Boolean>()     // 즐겨찾기 여부
    val bookmarkedLive: LiveData<Boolean> get() = bookmarked

    /**
     * Read once from Account.isManagement() when the object is built; no code here changes it
     * afterwards.
     */
    private val editable     = MutableLiveData<Boolean>().apply { value = Account.isManagement() }
    val editableLive: LiveData<Boolean> get() = editable

    /**
     * Fired by emitClose.
     */
    private val fetchedSignal  = MutableLiveData<Event<Unit>>()
    val fetchedLive: LiveData<Event<Unit>> get() = fetchedSignal

    // ── 이벤트 ─────────────────────────────────────────────────────────────────

    internal val boolResult           = MutableLiveData<Event<Boolean>>()
    val boolResultLive: LiveData<Event<Boolean>>       get() = boolResult

    private val workplaceUpdate      = MutableLiveData<Event<WorkplaceLegacy>>()
    /**
     * Posted by bindDetail with the place taken from the detail's body.
     */
    val workplaceUpdateLive: LiveData<Event<WorkplaceLegacy>>  get() = workplaceUpdate

    private val workplaceFromUser    = MutableLiveData<Event<WorkplaceLegacy>>()
    /**
     * Posted when the staff list row is tapped, carrying the shared workplace.
     */
    val workplaceFromUserLive: LiveData<Event<WorkplaceLegacy>>  get() = workplaceFromUser

    private val workplaceRefresh     = MutableLiveData<Event<WorkplaceLegacy>>()
    val workplaceRefreshLive: LiveData<Event<WorkplaceLegacy>> get() = workplaceRefresh

    private val selectedIndex        = MutableLiveData<Event<Int>>()
    val selectedIndexLive: LiveData<Event<Int>>    get() = selectedIndex

    private val visitHistory         = MutableLiveData<Event<PlaceInfoVisitHistoryData>>()
    val visitHistoryLive: LiveData<Event<PlaceInfoVisitHistoryData>>     get() = visitHistory

    private val closeSignal          = MutableLiveData<Event<Unit>>()
    /**
     * Fired when a WorkplaceLegacy row is tapped.
     */
    val closeSignalLive: LiveData<Event<Unit>>      get() = closeSignal

    private val staffEvent           = MutableLiveData<Event<UserLegacy>>()
    /**
     * Posted only for staff whose IS_MANAGED is true.
     */
    val staffEventLive: LiveData<Event<UserLegacy>>       get() = staffEvent

    private val intentEvent          = MutableLiveData<Event<Intent>>()
    /**
     * Carries an Intent whose extras hold a tapped sales category, the brand and the workplace.
     */
    val intentEventLive: LiveData<Event<Intent>>      get() = intentEvent

    private val mapWorkplace         = MutableLiveData<Event<WorkplaceLegacy>>()
    /**
     * Posted from the shelf share row; mapOpenEvent below comes from the OPEN_LINK_MAP string
     * instead.
     */
    val mapWorkplaceLive: LiveData<Event<WorkplaceLegacy>>     get() = mapWorkplace

    private val attrEvent            = MutableLiveData<Event<PlaceAttr>>()
    /**
     * The four attribute events match the row classes bindDetail creates per DATA_TYPE: One goes
     * to attrTextEvent, Two to attrEvent, Three to attrRadioEvent and Four to attrFileEvent.
     */
    val attrEventLive: LiveData<Event<PlaceAttr>>        get() = attrEvent

    private val attrRadioEvent       = MutableLiveData<Event<PlaceAttr>>()
    val attrRadioEventLive: LiveData<Event<PlaceAttr>>   get() = attrRadioEvent

    private val photoPage            = MutableLiveData<Event<PhotoPageArgs>>()
    /**
     * Posted by tapping a PhotoPageArgs row and by addPhotoImages.
     */
    val photoPageLive: LiveData<Event<PhotoPageArgs>>        get() = photoPage

    private val photoAttrEvent       = MutableLiveData<Event<PlaceAttr>>()
    /**
     * Posted by addPhotoAttr with an attribute made from the representative image's TYPE_ID.
     */
    val photoAttrEventLive: LiveData<Event<PlaceAttr>>   get() = photoAttrEvent

    private val attrTextEvent        = MutableLiveData<Event<PlaceAttr>>()
    val attrTextEventLive: LiveData<Event<PlaceAttr>>    get() = attrTextEvent

    private val attrFileEvent        = MutableLiveData<Event<PlaceAttr>>()
    val attrFileEventLive: LiveData<Event<PlaceAttr>>    get() = attrFileEvent

    private val fileEvent            = MutableLiveData<Event<AttachFileData>>()
    /**
     * Fed by AttachFileData rows and by the file inside PlaceFileViewModel.AttachedFileItem rows.
     */
    val fileEventLive: LiveData<Event<AttachFileData>>        get() = fileEvent

    private val mapOpenEvent         = MutableLiveData<Event<WorkplaceLegacy>>()
    val mapOpenEventLive: LiveData<Event<WorkplaceLegacy>>     get() = mapOpenEvent

    private val fieldReportEvent     = MutableLiveData<Event<FieldReportGroupData>>()
    val fieldReportEventLive: LiveData<Event<FieldReportGroupData>> get() = fieldReportEvent

    private val legoReportEvent      = MutableLiveData<Event<LegoReportGroupData>>()
    val legoReportEventLive: LiveData<Event<LegoReportGroupData>>  get() = legoReportEvent

    private val todoEvent            = MutableLiveData<Event<TodoTaskResult>>()
    val todoEventLive: LiveData<Event<TodoTaskResult>>        get() = todoEvent

    private val workplaceIdEvent     = MutableLiveData<Event<String>>()
    val workplaceIdEventLive: LiveData<Event<String>> get() = workplaceIdEvent

    // ── 편집 관련 이벤트 ───────────────────────────────────────────────────────
    sealed class ViewEvent {
        /**
         * The tapped item is itself the event; onItemClick posts a new instance holding the same
         * workplaceDetail.
         */
        data class OpenWorkplaceEditDialogFragment(val workplaceDetail: WorkplaceLegacy) : ViewEvent()
    }

    /**
     * Unlike most events here, the value is the ViewEvent itself with no Event wrapper.
     */
    private val editorEvent    = MutableLiveData<ViewEvent>()
    val editorEventLive: LiveData<ViewEvent> get() = editorEvent

    // ── 즐겨찾기 ───────────────────────────────────────────────────────────────
    internal val bookmarkTrigger       = SingleLiveEvent<Boolean>()
    val bookmarkTriggerLive: LiveData<Boolean>   get() = bookmarkTrigger

    val workplace: WorkplaceLegacy = WorkplaceLegacy()
    /**
     * Set only for a management account with a non-empty staff list; a later bind without staff
     * leaves the previous value in place.
     */
    var staffBindings: List<StaffBindingLegacy>? = null
        private set

    /**
     * Set only when histories, VISIT_INFO and positionVisitHistories are all present and
     * non-empty.
     */
    var visitInfo : VisitInfo? = null
        private set

    /**
     * Follows the representative image's IMG_ID in bindDetail, not its URL.
     */
    var hasPhoto = false
        private set

    /**
     * Null until a bind with FM_SALES data; it is placed in the sales category Intent.
     */
    private var brand : BrandData? = null

    /**
     * Nothing is restored from the Bundle.
     */
    override fun restoreState(args: Bundle?) {}

    /**
     * when checks branches top to bottom and runs the first match; OPEN_LINK_MAP is matched by
     * string equality, and items matching no branch are ignored.
     */
    override fun onItemClick(item: Any) {
        when (item) {
            is FieldReportGroupData -> fieldReportEvent.value = Event(item)
            is LegoReportGroupData -> legoReportEvent.value = Event(item)
            is StaffListItem -> workplaceFromUser.setValue(Event(workplace))
            is WorkplaceLegacy -> closeSignal.value = Event(Unit)
            is StaffBindingLegacy -> {
                val staff = item
                // A staff member who is not managed gets a message string on mutableThird instead
                // of staffEvent.
                if (WorkplaceUtils.isTrue(staff.IS_MANAGED)) {
                    staffEvent.value = Event(staff)
                } else {
                    mutableThird.value = Event(context.getString(R.string.msg_can_not_managed))
                }
            }
            is SalesCategoryData -> {
                val i = Intent()
                // The cast selects the Serializable overload of putExtra; brand may still be null
                // if no sales data was bound.
                i.putExtra("EXTRA_KEY_SALES_CATEGORY", item as Serializable)
                i.putExtra("EXTRA_KEY_BRAND", brand)
                i.putExtra("EXTRA_KEY_PLACE_DATA", workplace)
                intentEvent.value = Event(i)
            }
            is PlaceAttrOneItem -> {
                attrTextEvent.value = Event(item.attr)
            }
            is PlaceAttrTwoItem -> {
                attrEvent.value = Event(item.attr)
            }
            is PlaceAttrThreeItem -> {
                attrRadioEvent.value = Event(item.attr)
            }
            is PlaceAttrFourItem -> {
                attrFileEvent.value = Event(item.attr)
            }
            is PhotoPageArgs -> photoPage.setValue(Event(item))
            is AttachFileData -> fileEvent.setValue(Event(item))
            is ShelfShareItem -> mapWorkplace.value = Event(workplace)
            is UserLegacy -> firstEvent.setValue(item)
            is TodoItem -> workplaceIdEvent.setValue(Event(workplace.WORKPLACE_ID))
            is TodoTaskResult -> todoEvent.setValue(Event(item))
            is PlaceFileViewModel.AttachedFileItem -> fileEvent.setValue(Event(item.file))
            is ViewEvent.OpenWorkplaceEditDialogFragment -> editorEvent.setValue(ViewEvent.OpenWorkplaceEditDialogFragment(item.workplaceDetail))
            "OPEN_LINK_MAP" -> mapOpenEvent.value = Event(workplace)
            else -> {}
        }
    }

    /** 워크플레이스를 받아 LiveData 초기화 후 상세 조회 */
    fun setWorkplace(workplace: WorkplaceLegacy) {
        // The argument is merged into the shared instance, while the title, code and bookmark
        // LiveData read straight from the argument.
        this.workplace.Update(workplace)

        // 상태값 초기화
        titleText.value  = workplace.WORKPLACE_NAME
        codeText.value   = workplace.WORKPLACE_CODE
        bookmarked.value = WorkplaceUtils.isBookmarked(workplace.IS_BOOKMARK)

        viewModelScope.launch {
            // Loading is posted before the request so the screen can show progress while it runs.
            loadStateEvent.value = Event(ResultState.LoadState.loading())
            // Start and end are both today's date formatted as year-month-day, so the request
            // covers one day.
            val request = GetPlaceDetail.PlaceDetailRequest(
                workplace.WORKPLACE_ID,
                DateTime.now().toString("yyyy-MM-dd"),
                DateTime.now().toString("yyyy-MM-dd")
            )
            // The callback receives this view model; refreshPlaceDetail runs the same request with
            // a different callback.
            useCaseHandler.execute(getPlaceDetail, request, LoadPlaceDetailCallback(this@PlaceDetailMainViewModel))
        }
    }

    /**
     * Does nothing when the workplace has no REP_IMG_INFO.
     */
    fun addPhotoAttr() {
        val photoInfo: AttachImageData? = workplace.REP_IMG_INFO
        photoInfo?.let {
            val attr = PlaceAttr(it.TYPE_ID)
            photoAttrEvent.value = Event(attr)
        }
    }

    /**
     * Wraps the representative image in a one-element list for the photo page; without
     * REP_IMG_INFO nothing is posted.
     */
    fun addPhotoImages() {
        val photoInfo: AttachImageData? = workplace.REP_IMG_INFO
        photoInfo?.let {
            val images = arrayListOf(it)
            photoPage.value = Event(PhotoPageArgs(images, 0, null, true))
        }
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex.value = Event(index)
    }

    fun selectVisitHistory(history: PlaceInfoVisitHistoryData) {
        visitHistory.value = Event(history)
    }

    /**
     * Fires fetchedLive; closeSignal is fired from onItemClick instead.
     */
    fun emitClose() {
        fetchedSignal.setValue(Event(Unit))
    }

    /**
     * mutableFourth gets true before the request, the same first step as the other editing calls;
     * the file is identified by its TYPE_ID and FILE_ID.
     */
    fun deleteOptionFile(file: AttachFileData) {
        viewModelScope.launch {
            mutableFourth.value = Event(true)
            val request = DeleteAttrFile.RequestValues(file.TYPE_ID, file.FILE_ID)
            useCaseHandler.execute(deleteOptionFile, request, DeleteOptionFileCallback(this@PlaceDetailMainViewModel))
        }
    }

    internal fun emitEmpty() {
        loadStateEvent.value = Event(ResultState.LoadState.error(""))
    }

    /**
     * 네트워크 호출 없이 워크플레이스 기본 정보를 바로 반영.
     */
    internal fun applyWorkplaceDirect(workplaceData: WorkplaceLegacy?) {
        // A null argument leaves all state untouched, and the photo and row list are never changed
        // here.
        if (workplaceData == null) return
        workplace.Update(workplaceData)
        titleText.value  = workplaceData.WORKPLACE_NAME
        codeText.value   = workplaceData.WORKPLACE_CODE
        bookmarked.value = WorkplaceUtils.isBookmarked(workplaceData.IS_BOOKMARK)
    }

    /**
     * 조회된 PlaceDetail로 상태값과 목록 항목을 구성.
     */
    internal fun bindDetail(detail: PlaceDetail) {
        val items = ArrayList<Any>()

        // The detail's workplace is merged in first so that the QuaveTra row and the Wi-Fi row
        // built below see the refreshed WORKPLACE_CODE and bookmark state.
        detail.body?.place?.let { wp ->
            workplace.Update(wp)
            // Only the code and bookmark are refreshed here; the title keeps what setWorkplace or
            // applyWorkplaceDirect set.
            codeText.value   = workplace.WORKPLACE_CODE
            bookmarked.value = WorkplaceUtils.isBookmarked(workplace.IS_BOOKMARK)
            val imgInfo = wp.REP_IMG_INFO
            // An IMG_ID that is null or empty clears the photo: photoUrl becomes an empty string
            // and hasPhoto false, whatever ATTACH_IMG holds.
            if (!imgInfo.IMG_ID.isNullOrEmpty()) {
                photoUrl.value = wp.REP_IMG_INFO.ATTACH_IMG
                hasPhoto = true
            } else {
                photoUrl.value = ""
                hasPhoto = false
            }
        }

        if (FuncSet.isUseFmDailySalesLeader() && Account.isManagement()) {
            detail.body?.FM_SALES?.let { fm ->
                brand = fm.BRAND_INFO
                // The QuaveTra row gets the shared workplace that was merged just above.
                val data = QuaveTra(fm.BRAND_INFO, fm.CATEGORY_LIST, fm.COLLECT_DATE, fm.LW_COLLECT_DATE, workplace)
                data.moreButtonBackground = R.drawable.xml_rect_r20_f1f1f1
                items.add(data)
            }
        }

        if (FuncSet.isUseShelfShareLeader() && Account.isManagement()) {
            detail.body?.FM_SHELF_SHARES?.let { shelf ->
                items.add(ShelfShareItem(shelf.CATEGORY_INFO, shelf.DISPLAY_LIST))
            }
        }

        // For a management account the staff slot is always filled: a staff row when the list has
        // entries, otherwise EmptyStateItem(0).
        if (Account.isManagement()) {
            val bindings = detail.body?.staffDatas
            if (bindings != null && bindings.isNotEmpty()) {
                staffBindings = bindings
                items.add(StaffListItem(bindings))
            } else {
                items.add(EmptyStateItem(0))
            }
        }

        if (FuncSet.useTodo() && Account.isManagement()) {
            val todos = detail.body?.TODO_TASK_LIST
            if (todos != null) {
                // The count text comes from the list size, so three tasks give "3" and an empty
                // list still adds a row with "0".
                items.add(TodoItem(todos, todos.size.toString()))
            }
        }

        if (FuncSet.useLegoReport()) {
            val legoReports = detail.body?.LGR?.groups
            if (legoReports != null) {
                // A title is added only when LGR_CNT is above zero, and groups with a TOTAL_CNT of
                // 0 are skipped; if every group is zero only the title remains. The title's flag
                // is true when it is the first row, for example for a non-management user with no
                // sales or shelf rows.
                if ((detail.body?.LGR?.LGR_CNT ?: 0) > 0) {
                    items.add(SectionTitleItem(context.getString(R.string.lego_report_title), items.isEmpty()))
                    legoReports.forEach { report ->
                        if (report.TOTAL_CNT > 0) items.add(report)
                    }
                } else {
                    items.add(EmptyStateItem(2))
                }
            } else {
                items.add(EmptyStateItem(2))
            }
        }

        if (FuncSet.useFieldReport()) {
            val fieldReports = detail.body?.FR?.groups
            if (fieldReports != null) {
                // Same rules as the lego reports, with FR_CNT and EmptyStateItem(1).
                if ((detail.body?.FR?.FR_CNT ?: 0) > 0) {
                    items.add(SectionTitleItem(context.getString(R.string.field_report_title), items.isEmpty()))
                    fieldReports.forEach { report ->
                        if (report.TOTAL_CNT > 0) items.add(report)
                    }
                } else {
                    items.add(EmptyStateItem(1))
                }
            } else {
                items.add(EmptyStateItem(1))
            }
        }

        if (Account.isManagement() && FuncSet.useAtt()) {
            val visitHistoryList = detail.body?.histories
            val vInfo = detail.body?.VISIT_INFO
            val visitInfoList = detail.body?.positionVisitHistories
            // All three visit pieces must be present; if any is missing or empty,
            // EmptyStateItem(3) takes the visit row's place.
            if (!visitHistoryList.isNullOrEmpty() && vInfo != null && !visitInfoList.isNullOrEmpty()) {
                visitInfo = vInfo
                items.add(VisitInfoItem(vInfo, visitHistoryList, visitInfoList))
            } else {
                items.add(EmptyStateItem(3))
            }
        }

        // The place is merged again, added as its own row and posted on workplaceUpdate.
        detail.body?.place?.let { wp ->
            workplace.Update(wp)
            items.add(wp)
            workplaceUpdate.value = Event(wp)
        }

        // Only DATA_TYPE values "1" to "4" get a row; any other value is dropped.
        detail.body?.ATTR_LIST?.forEach { attr ->
            when (attr.DATA_TYPE) {
                "1" -> items.add(PlaceAttrOneItem(attr))
                "2" -> items.add(PlaceAttrTwoItem(attr))
                "3" -> items.add(PlaceAttrThreeItem(attr))
                "4" -> items.add(PlaceAttrFourItem(attr))
            }
        }

        // The Wi-Fi row reads wifiList from the detail's place, not from the shared workplace.
        if (Account.isManagement()) {
            detail.body?.place?.let { wp ->
                items.add(WifiItem(context, wp.wifiList))
            }
        }

        // The rows are appended to the current list in place, so rows from an earlier bind remain
        // unless the list was emptied first, as reloadPlaceDetail does.
        listItems.value?.addAll(items)
        loading.value = true
    }

    /**
     * 주어진 워크플레이스로 상세 정보를 다시 조회.
     */
    private fun refreshPlaceDetail(workplaceData: WorkplaceLegacy) {
        // Sends the same one-day request as setWorkplace but leaves the title, code and bookmark
        // LiveData untouched.
        viewModelScope.launch {
            loadStateEvent.value = Event(ResultState.LoadState.loading())
            val request = GetPlaceDetail.PlaceDetailRequest(
                workplaceData.WORKPLACE_ID,
                DateTime.now().toString("yyyy-MM-dd"),
                DateTime.now().toString("yyyy-MM-dd")
            )
            useCaseHandler.execute(getPlaceDetail, request, RefreshPlaceDetailCallback(this@PlaceDetailMainViewModel))
        }
    }

    /**
     * The list is emptied before the request so the rows of the next bind replace the old ones
     * instead of following them.
     */
    fun reloadPlaceDetail() {
        listItems.value = ArrayList()
        refreshPlaceDetail(workplace)
    }

    /**
     * The message goes out on mutableThird, the same channel as the unmanaged-staff notice.
     */
    internal fun notifyPhotoAdded() {
        mutableThird.value = Event(context.getString(R.string.msg_photo_added))
    }

    fun updateOptionRadioValue(attr: PlaceAttr, optionId: String) {
        viewModelScope.launch {
            mutableFourth.value = Event(true)
            // The request is keyed by the shared workplace's id, the attribute's ATTR_ID and the
            // chosen option id.
            val request = UpdateOptionRadio.UpdateOptionRequest(workplace.WORKPLACE_ID, attr.ATTR_ID, optionId)
            useCaseHandler.execute(updateOptionRadio, request, UpdateOptionRadioCallback(this@PlaceDetailMainViewModel))
        }
    }

    fun updateWorkplaceBookmarkValue() {
        viewModelScope.launch {
            mutableFourth.value = Event(true)
            // Toggles the current state: a bookmarked workplace sends "0" and any other sends "1".
            // The flag also goes to the callback, because IS_BOOKMARK is not changed here.
            val flag = if (WorkplaceUtils.isBookmarked(workplace.IS_BOOKMARK)) "0" else "1"
            val request = UpdateWorkplaceBookmark.UpdateBookmarkRequest(workplace.WORKPLACE_ID, flag)
            useCaseHandler.execute(updateWorkplaceBookmark, request, UpdateWorkplaceBookmarkCallback(this@PlaceDetailMainViewModel, flag))
        }
    }

    fun uploadOptionFileValue(attr: PlaceAttr?, file: String) {
        // A null attribute returns before mutableFourth is posted or anything is launched.
        attr ?: return
        viewModelScope.launch {
            mutableFourth.value = Event(true)
            val request = UploadOptionFile.UploadFileRequest(workplace.WORKPLACE_ID, attr.ATTR_ID, file)
            // The file string is also handed to the callback.
            useCaseHandler.execute(uploadOptionFile, request, UploadOptionFileCallback(this@PlaceDetailMainViewModel, file))
        }
    }

    fun uploadOptionPhotoValue(attr: PlaceAttr?, images: ArrayList<ImageData>) {
        // A null attribute returns before any state changes or any request is made.
        attr ?: return
        viewModelScope.launch {
            mutableFourth.value = Event(true)
            val request = UploadOptionPhoto.UploadPhotoRequest(workplace.WORKPLACE_ID, attr.ATTR_ID, images)
            // The attribute is handed to the callback along with the request.
            useCaseHandler.execute(uploadOptionPhoto, request, UploadOptionPhotoCallback(this@PlaceDetailMainViewModel, attr))
        }
    }

    fun uploadOptionTextValue(attr: PlaceAttr, value: String) {
        viewModelScope.launch {
            mutableFourth.value = Event(true)
            // Unlike the file and photo uploads, this takes a non-null attribute, so there is no
            // early return.
            val request = UploadOptionText.UploadTextRequest(workplace.WORKPLACE_ID, attr.ATTR_ID, value)
            useCaseHandler.execute(uploadOptionText, request, UploadOptionTextCallback(this@PlaceDetailMainViewModel))
        }
    }

    /** WIFI list 업로드 */
    fun uploadWiFiListValue(updatePlace: WorkplaceLegacy) {
        // Unlike the other editing calls, nothing is posted to mutableFourth first.
        viewModelScope.launch {
            // The id comes from the shared workplace, while the access point JSON comes from the
            // argument; the two remaining request fields are null.
            val request = UploadWiFiList.UploadWiFiRequest(workplace.WORKPLACE_ID, updatePlace.apListJsonStr, null, null)
            useCaseHandler.execute(uploadWiFiList, request, UploadWiFiListCallback(this@PlaceDetailMainViewModel))
        }
    }

    fun emitWorkplaceRefresh() {
        // Posts the shared instance, so observers see whatever the latest merge left in it.
        workplaceRefresh.value = Event(workplace)
    }
}
