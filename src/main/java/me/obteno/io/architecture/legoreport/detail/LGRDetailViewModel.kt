/*
 * Drives a report detail screen that shows, fills in, submits and browses form-style reports built
 * from typed blocks. The current report is held in `report`, its blocks are copied into
 * reportItems for the on-screen list, and many LiveData fields mirror single report properties for
 * binding. currentMode selects the flow: mode 1 loads template info and submits through upload,
 * mode 2 submits through update, and mode 0 is read-only and steps through reportList, with
 * checkIndex fetching neighbouring pages. confirmUpload and confirmUpdate run validateReport and
 * only raise a confirm event; the request itself starts in upload or update. Drafts are stored per
 * template id in PreferenceStore, and savedHash is compared against the report's hashCode to
 * detect unsaved changes.
 */
package me.obteno.io.architecture.legoreport.detail

import logging.Logger
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.datetime.DateTimeUtils
import org.joda.time.DateTime
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.domain.usecase.common.DownloadFileV2
import me.obteno.domain.usecase.common.GetMySignature
import me.obteno.domain.usecase.common.GetShareLinkReport
import me.obteno.domain.usecase.workplace.GetWorkplacesByLocation
import me.obteno.io.IOApp
import me.obteno.io.architecture.data.Label
import me.obteno.io.architecture.data.WorkplaceDao
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.legoreport.detail.domain.usecase.DeleteLegoReport
import me.obteno.io.architecture.legoreport.detail.domain.usecase.GetLegoReportDetail
import me.obteno.io.architecture.legoreport.detail.domain.usecase.GetLegoReportTemplateInfo
import me.obteno.io.architecture.legoreport.detail.domain.usecase.UpdateLegoReport
import me.obteno.io.architecture.legoreport.detail.domain.usecase.UploadLegoReport
import me.obteno.io.architecture.legoreport.main.domain.usecase.BookMarkLegoReport
import me.obteno.io.architecture.legoreport.main.domain.usecase.GetLegoReports
import me.obteno.io.architecture.legoreport.main.filter.LGRFilter
import me.obteno.io.data.Account
import me.obteno.io.net.data.IOEmpty
import me.obteno.io.net.data.LegoReport
import me.obteno.io.net.data.LegoReportBlock
import me.obteno.io.net.data.LegoReportBlockSubCol
import me.obteno.io.net.data.LegoReportBlockSubRow
import me.obteno.io.push.PushBaseManager
import me.obteno.io.shared.attendance.UserState
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy
import app.ui.dialog.SelectionDialog
import me.obteno.io.cps.R.string as Strings
import app.result.ApiResult
import prefs.PreferenceStore
import app.text.AppUtils

@HiltViewModel
class LGRDetailViewModel @Inject constructor(
    @ApplicationContext context: Context,
    internal val getShareLinkReport: GetShareLinkReport,
    private val getWorkplacesByLocation: GetWorkplacesByLocation,
    private val getMySignature: GetMySignature,
    internal val downloadFileV2: DownloadFileV2,
) : KotlinBaseViewModel(context) {

    @Inject
    lateinit var getLegoReportDetail: GetLegoReportDetail

    @Inject
    lateinit var getLegoReportTemplateInfo: GetLegoReportTemplateInfo

    /**
     * Set only through workplaceCheckSetup. Its id is sent with upload and update, and
     * validateReport requires it unless REPORT_WRITE_TYPE is "10".
     */
    var selectedWorkplace: WorkplaceDao? = null
        private set

    @Inject
    lateinit var uploadLegoReport: UploadLegoReport

    /**
     * The report currently shown or edited. Most methods return early or do nothing while it is
     * null.
     */
    var report: LegoReport? = null
        private set

    @Inject
    lateinit var updateLegoReport: UpdateLegoReport

    @Inject
    lateinit var getLegoReports: GetLegoReports

    /**
     * Size of the whole report list as last passed to onReportsLoaded, and zero until then.
     * checkIndex and refreshTitleState compare it with the absolute position of the current
     * report.
     */
    private var totalCount: Int = 0

    @Inject
    lateinit var bookMarkLegoReport: BookMarkLegoReport

    @Inject
    lateinit var deleteLegoReport: DeleteLegoReport

    /**
     * Read once from PreferenceStore under DB_KEY_USER_STATE when the view model is created. Later
     * changes to that entry are not seen here.
     */
    @JvmField
    val userState: UserState? = PreferenceStore.getInstance()
        .get("DB_KEY_USER_STATE", UserState::class.java)

    /**
     * Backing list for the screen, holding LegoReportBlock objects; validateReport skips any other
     * type. The positions published through invalidIndices and chosen in handleSubmitError are
     * indices into this list. bindReportDetail appends to it, so switching reports requires
     * clearing it first, as changeReport does.
     */
    private val reportItems = MutableLiveData<ArrayList<Any>>().apply { setValue(ArrayList()) }
    val reportItemsLive: LiveData<ArrayList<Any>> = reportItems

    internal val marker = MutableLiveData<Event<Boolean>>()
    val markerLive: LiveData<Event<Boolean>> = marker

    internal val templateForm = SingleLiveEvent<Unit>()
    val templateFormLive: LiveData<Unit> = templateForm

    private val statusInfo = MutableLiveData<Event<Label?>>()
    val statusInfoLive: LiveData<Event<Label?>> = statusInfo

    internal val submitState = MutableLiveData<Event<NetworkState>>()
    val submitStateLive: LiveData<Event<NetworkState>> = submitState

    internal val reportLoadState = MutableLiveData<Event<NetworkState>>()
    val reportLoadStateLive: LiveData<Event<NetworkState>> = reportLoadState

    private val selectWorkplaceEvent = MutableLiveData<Event<Unit>>()
    val selectWorkplaceEventLive: LiveData<Event<Unit>> = selectWorkplaceEvent

    private val workplaceListEvent = MutableLiveData<Event<List<WorkplaceLegacy>>>()
    val workplaceListEventLive: LiveData<Event<List<WorkplaceLegacy>>> = workplaceListEvent

    private val uploadConfirmEvent = MutableLiveData<Event<Unit>>()
    val uploadConfirmEventLive: LiveData<Event<Unit>> = uploadConfirmEvent

    private val updateConfirmEvent = MutableLiveData<Event<Unit>>()
    val updateConfirmEventLive: LiveData<Event<Unit>> = updateConfirmEvent

    private val statusSelectEvent = MutableLiveData<Event<LegoReport>>()
    val statusSelectEventLive: LiveData<Event<LegoReport>> = statusSelectEvent

    private val showReportEvent = MutableLiveData<Event<LegoReport>>()
    val showReportEventLive: LiveData<Event<LegoReport>> = showReportEvent

    internal val shareLink = SingleLiveEvent<String>()
    val shareLinkLive: LiveData<String> = shareLink

    /**
     * Positions in reportItems that failed local validation or a server check. noIndex stands for
     * the title and workplace fields together.
     */
    private val invalidIndices = MutableLiveData<Event<List<Int>>>()
    val invalidIndicesLive: LiveData<Event<List<Int>>> = invalidIndices

    private val finishEvent = MutableLiveData<Event<Unit>>()
    val finishEventLive: LiveData<Event<Unit>> = finishEvent

    private val uploadSuccessEvent = MutableLiveData<Event<Unit>>()
    val uploadSuccessEventLive: LiveData<Event<Unit>> = uploadSuccessEvent

    private val updateSuccessEvent = MutableLiveData<Event<Unit>>()
    val updateSuccessEventLive: LiveData<Event<Unit>> = updateSuccessEvent

    internal val deleteSuccessEvent = MutableLiveData<Event<Unit>>()
    val deleteSuccessEventLive: LiveData<Event<Unit>> = deleteSuccessEvent

    internal val bookmarkMessageEvent = MutableLiveData<Event<String>>()
    val bookmarkMessageEventLive: LiveData<Event<String>> = bookmarkMessageEvent

    private val templateColor = MutableLiveData<String?>()
    val templateColorLive: LiveData<String?> = templateColor

    private val templateBackgroundColor = MutableLiveData<Int>()
    val templateBackgroundColorLive: LiveData<Int> = templateBackgroundColor

    private val templateTitle = MutableLiveData<String?>()
    val templateTitleLive: LiveData<String?> = templateTitle

    private val templateContents = MutableLiveData<String?>()
    val templateContentsLive: LiveData<String?> = templateContents

    /**
     * Editable title text. validateReport, temporarySave, upload and update read it;
     * bindTemplateInfo and applyRecentTitle write it.
     */
    val title = MutableLiveData<String?>()

    private val reportTitle = MutableLiveData<String?>()
    val reportTitleLive: LiveData<String?> = reportTitle

    private val titleHint = MutableLiveData<String?>()
    val titleHintLive: LiveData<String?> = titleHint

    /**
     * False by default. bindReportDetail sets it true only outside mode 0 for reports that require
     * a title, and setTitleRequired overrides it directly.
     */
    private val titleRequired = MutableLiveData<Boolean>().apply { setValue(false) }
    val titleRequiredLive: LiveData<Boolean> = titleRequired

    private val reportId = MutableLiveData<String?>()
    val reportIdLive: LiveData<String?> = reportId

    private val writer = MutableLiveData<UserLegacy?>()
    val writerLive: LiveData<UserLegacy?> = writer

    private val writerName = MutableLiveData<String?>()
    val writerNameLive: LiveData<String?> = writerName

    private val writeDate = MutableLiveData<String?>()
    val writeDateLive: LiveData<String?> = writeDate

    private val updateDate = MutableLiveData<String?>()
    val updateDateLive: LiveData<String?> = updateDate

    private val modUser = MutableLiveData<UserLegacy?>()
    val modUserLive: LiveData<UserLegacy?> = modUser

    internal val bookmarked = MutableLiveData<Boolean>()
    val bookmarkedLive: LiveData<Boolean> = bookmarked

    private val workplaceType = MutableLiveData<Boolean>()
    val workplaceTypeLive: LiveData<Boolean> = workplaceType

    private val editMode = MutableLiveData<Boolean>()
    val editModeLive: LiveData<Boolean> = editMode

    private val workplaceName = MutableLiveData<String?>()
    val workplaceNameLive: LiveData<String?> = workplaceName

    /**
     * Holds a string resource id, not text. setMode switches it between the submit and update
     * labels.
     */
    private val submitButtonText = MutableLiveData<Int>().apply { setValue(Strings.button_submit) }
    val submitButtonTextLive: LiveData<Int> = submitButtonText

    private val hasPrevious = MutableLiveData<Boolean>().apply { setValue(false) }
    val hasPreviousLive: LiveData<Boolean> = hasPrevious

    private val hasNext = MutableLiveData<Boolean>().apply { setValue(false) }
    val hasNextLive: LiveData<Boolean> = hasNext

    private val commentCount = MutableLiveData<String?>()
    val commentCountLive: LiveData<String?> = commentCount

    /**
     * Starts false. setMode makes it true for every mode except 1.
     */
    private val menuVisible = MutableLiveData<Boolean>(false)
    val menuVisibleLive: LiveData<Boolean> = menuVisible

    private val hasStatusList = MutableLiveData<Boolean>().apply { setValue(false) }
    val hasStatusListLive: LiveData<Boolean> = hasStatusList

    private val recentTitle = MutableLiveData<String?>()
    val recentTitleLive: LiveData<String?> = recentTitle

    /**
     * Only validateReport writes it, and only ever true. Nothing in this class resets it to false.
     */
    private val validationFailed = MutableLiveData<Boolean>()
    val validationFailedLive: LiveData<Boolean> = validationFailed

    /**
     * An empty string means no error is shown. validateReport fills it and titleWatcher empties
     * it.
     */
    internal val titleError = MutableLiveData<String?>().apply { setValue("") }
    val titleErrorLive: LiveData<String?> = titleError

    private val workplaceError = MutableLiveData<String?>().apply { setValue("") }
    val workplaceErrorLive: LiveData<String?> = workplaceError

    internal val changedReport = SingleLiveEvent<LegoReport>()
    val changedReportLive: LiveData<LegoReport> = changedReport

    internal val downloadedFile = SingleLiveEvent<String>()
    val downloadedFileLive: LiveData<String> = downloadedFile

    // Clears the title error once the user edits the title again
    val titleWatcher: TextWatcher = object : TextWatcher {
        // Writes only while an error is present, so observers receive no new value while typing in
        // an already clear field.
        override fun afterTextChanged(s: Editable?) {
            if (!TextUtils.isEmpty(titleErrorLive.getValue())) {
                titleError.setValue("")
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Flow selector, 1 by default. In mode 1 onConfirmClicked uploads, in mode 2 it updates, and
     * mode 0 is read-only browsing. loadReport, bindReportDetail and bindTemplateInfo branch on
     * it, so setMode must run before them for the intended branch.
     */
    private var currentMode: Int = 1

    /**
     * List page the screen was opened from. While it is negative, refreshTitleState does nothing
     * and loadReport fetches no list page. checkIndex requests pageIndex + 1 when the current
     * report is the last one in reportList.
     */
    var pageIndex: Int = -1

    /**
     * Position of `report` in reportList. It stays -1 until checkIndex finds the report, and
     * moveNext and movePrevious step it.
     */
    private var currentIndex: Int = -1

    /**
     * checkIndex and refreshTitleState treat this as the number of reports in the whole data set
     * that come before reportList[0]. For example, remainCount 40 with currentIndex 2 places the
     * report at overall position 43.
     */
    var remainCount: Int = -1

    /**
     * The loaded slice of the browsable list. onReportsLoaded grows it at either end.
     */
    var reportList: ArrayList<LegoReport> = ArrayList()
        private set

    /**
     * hashCode of report at the last temporarySave or successful bindReportDetail. It is -1 before
     * either has run.
     */
    private var savedHash = -1

    // List index used for errors on the title and workplace fields
    val noIndex: Int = 9999999

    /**
     * Returns whether the location lookup finds any workplace. The finally block resets
     * mutableFourth even when getWorkplacesByLocation throws IOCommonException, and that exception
     * still propagates to the caller.
     */
    suspend fun authWorkplace(): Boolean {
        mutableFourth.setValue(Event(true))
        try {
            val workplaces = getWorkplacesByLocation()
            return workplaces.isNotEmpty()
        } finally {
            mutableFourth.setValue(Event(false))
        }
    }

    /**
     * Stores the chosen workplace and shows its name followed by AppUtils.formatPercent of its
     * code. It also writes the id, code and name into the current report's WRITE_WORKPLACE_INFO. A
     * null dao empties the label and stores a WorkplaceLegacy whose fields are null, rather than a
     * null info.
     */
    fun workplaceCheckSetup(dao: WorkplaceDao?) {
        selectedWorkplace = dao
        if (dao != null) {
            workplaceName.setValue("${dao.name}${AppUtils.formatPercent(dao.code)}")
        } else {
            workplaceName.setValue("")
        }
        val currentReport = report
        if (currentReport != null) {
            val workplaceLegacy = WorkplaceLegacy()
            workplaceLegacy.WORKPLACE_ID = dao?.id
            workplaceLegacy.WORKPLACE_CODE = dao?.code
            workplaceLegacy.WORKPLACE_NAME = dao?.name
            currentReport.WRITE_WORKPLACE_INFO = workplaceLegacy
        }
    }

    /**
     * Does nothing without a current report. The coroutine body is the closure object, which
     * receives the report and this view model.
     */
    fun bookmark() {
        val currentReport = report
        if (currentReport != null) {
            viewModelScope.launch(block = LGRDetailViewModelBookmarkClosure1x1(currentReport, this))
        }
    }

    /**
     * Writes the message into the workplace error field, which validateReport also uses.
     */
    fun setMessage(message: String) {
        workplaceError.setValue(message)
    }

    /**
     * Dispatches on currentMode. Mode 0 and any other value do nothing.
     */
    fun onConfirmClicked() {
        when (currentMode) {
            1 -> confirmUpload()
            2 -> confirmUpdate()
        }
    }

    /**
     * Saves the current report as a draft in the DB_KEY_TEMP_LGR map, keyed by TMPL_ID, so each
     * template keeps at most one draft and a new save replaces the old one. When nothing is stored
     * yet, the map starts as an empty HashMap. The title field is copied into REPORT_TITLE before
     * storing.
     */
    fun temporarySave(show: Boolean) {
        val currentReport = report ?: return

        val listType = LGRDetailViewModelTemporarySaveTypeClosure1x1().type

        var map: HashMap<String?, LegoReport>? = PreferenceStore.getInstance()
            .getObject<HashMap<String?, LegoReport>?>("DB_KEY_TEMP_LGR", listType)

        if (null == map) {
            map = HashMap()
        }

        currentReport.REPORT_TITLE = title.getValue()
        map.put(currentReport.TMPL_ID, currentReport)
        val blocks = currentReport.CPNT_LIST
        // Error texts are cleared before the map is written so a restored draft shows none. These
        // blocks are the same objects that bindReportDetail added to reportItems, so their
        // errorMessage is cleared there as well.
        if (null != blocks) for (block in blocks) {
            block.errorMessage = ""
        }
        PreferenceStore.getInstance().put("DB_KEY_TEMP_LGR", map)
        // After this, isReportChanged is false for as long as the report's hashCode stays the
        // same. With show false, only the on-screen message is skipped.
        savedHash = currentReport.hashCode()
        if (show) {
            mutableThird.setValue(Event(wrappedContext.getString(Strings.temp_save_complete)))
        }
    }

    /**
     * Finds `report` in the list by REPORT_ID; with no match nothing changes. It then records the
     * position, refreshes the previous and next flags, and prefetches a neighbouring page when the
     * report sits at either end of the list.
     */
    fun checkIndex(list: List<LegoReport>) {
        val currentReport = report ?: return
        var currentPosition: LegoReport? = null

        for (item in list) {
            if (currentReport.REPORT_ID == item.REPORT_ID) {
                currentPosition = item
                break
            }
        }

        if (currentPosition == null) {
            return
        }

        val index = list.indexOf(currentPosition)
        currentIndex = index

        // The absolute position is remainCount + index. The report is first overall when nothing
        // precedes it, and last overall once that position reaches totalCount. For example,
        // totalCount 45, remainCount 20 and index 19 give 45 <= 40, which is false, so more data
        // follows.
        val isFirstOfWholeData = remainCount == 0 && index == 0
        val isLastOfWholeData = totalCount <= index + 1 + remainCount
        refreshTitleState()
        Logger.e("checkIndex isFirstOfWholeData : $isFirstOfWholeData, isLastOfWholeData : $isLastOfWholeData, currentIndex : $currentIndex, remainCount : $remainCount")
        // At most one page is requested per call. When a single report is both the first and the
        // last slot of the list, the next page takes precedence.
        if (!isLastOfWholeData && list.size == currentIndex + 1) {
            Logger.e("checkIndex load next Page")
            loadReports(false, pageIndex + 1)
        } else if (!isFirstOfWholeData && currentIndex == 0) {
            Logger.e("checkIndex load prev Page")
            // Example: remainCount 40 requests page 40 / 20 - 1 = 1.
            loadReports(false, remainCount / 20 - 1)
        }
    }

    /**
     * Sets submitState to loading, then sends the report with the selected workplace id and the
     * current title. A null selectedWorkplace sends a null id. UpdateCallback receives the result.
     */
    fun update() {
        viewModelScope.launch {
            submitState.setValue(Event(NetworkState.loading()))

            val params = UpdateLegoReport.UpdateLegoReportRequest(
                report,
                selectedWorkplace?.id,
                title.getValue()
            )

            useCaseHandler.execute(
                updateLegoReport,
                params,
                UpdateCallback(this@LGRDetailViewModel)
            )
        }
    }

    /**
     * Checks the title, the workplace and every block in reportItems, sets errorMessage on each
     * failing block, and returns true only when nothing failed. Number-only answers are normalised
     * in place by replacing valueString with the result of AppUtils.toNumberString. Failing
     * positions collect in invalids.
     */
    fun validateReport(): Boolean {
        var complete = true
        val invalids = ArrayList<Int>()

        val currentReport = report
        if (null != currentReport) {
            // Only write type "10" skips the workplace requirement. Every other value, including a
            // null type, needs selectedWorkplace.
            if ("10" != currentReport.REPORT_WRITE_TYPE && null == selectedWorkplace) {
                workplaceError.setValue(wrappedContext.getString(Strings.required_input))
                invalids.add(noIndex)
                complete = false
            }
            // A blank title fails only when the report marks the title as required. Title and
            // workplace failures share one noIndex entry.
            if (TextUtils.isEmpty(title.getValue())) {
                if (AppUtils.isYes(report?.isRequiredTitle)) {
                    titleError.setValue(wrappedContext.getString(Strings.required_input))
                    if (!invalids.contains(noIndex)) {
                        invalids.add(noIndex)
                    }
                    complete = false
                }
            }
        }
        val blocks: ArrayList<Any>? = reportItems.getValue()
        if (null != blocks) {
            val noInput = wrappedContext.getString(Strings.required_input)
            for (`object` in blocks) {
                if (`object` !is LegoReportBlock) {
                    continue
                }
                // Blocks of types not listed here, and the three types in the first branch, are
                // never checked.
                when (`object`.CPNT_TYPE) {
                    "0001", "0002", "0401" -> {}

                    "0101" -> {
                        // A required block with a blank answer fails. Otherwise, a non-blank
                        // number-only answer is replaced by its converted form, or fails when
                        // toNumberString returns null.
                        if (AppUtils.isYes(`object`.IS_REQUIRED) && `object`.valueString.isNullOrBlank()) {
                            invalids.add(blocks.indexOf(`object`))
                            `object`.errorMessage = noInput
                            complete = false
                        } else if (AppUtils.isYes(`object`.TEXT_IS_NUMBER_ONLY) && !`object`.valueString.isNullOrBlank()) {
                            val value = AppUtils.toNumberString(`object`.valueString)
                            if (null == value) {
                                invalids.add(blocks.indexOf(`object`))
                                `object`.errorMessage = noInput
                                complete = false
                            } else {
                                `object`.valueString = value
                            }
                        }
                    }

                    "0102" -> {
                        // Required blocks with a non-empty ROW_LIST are judged here and then skip
                        // the optional checks through continue. A required block whose ROW_LIST is
                        // null or empty falls through to those checks and is not flagged.
                        if (AppUtils.isYes(`object`.IS_REQUIRED)) {
                            val requiredRows = `object`.ROW_LIST
                            if (!requiredRows.isNullOrEmpty()) {
                                var hasNotNumber = false
                                var hasAnswer = false
                                for (rows in `object`.ROW_LIST) {
                                    // When every row needs an answer, each blank or unconvertible
                                    // row adds this block's index again, so the same index can
                                    // appear several times in invalids.
                                    if (`object`.TEXT_IS_ALL_ANSWER_NECESSARY) {
                                        if (rows.valueString.isNullOrBlank()) {
                                            invalids.add(blocks.indexOf(`object`))
                                            `object`.errorMessage = noInput
                                            complete = false
                                            continue
                                        }
                                        if (AppUtils.isYes(`object`.TEXT_IS_NUMBER_ONLY)) {
                                            val res = AppUtils.toNumberString(rows.valueString)
                                            if (null == res) {
                                                invalids.add(blocks.indexOf(`object`))
                                                `object`.errorMessage = noInput
                                                complete = false
                                                continue
                                            }
                                            rows.valueString = res
                                        }
                                        hasAnswer = true
                                    } else if (!AppUtils.isYes(`object`.TEXT_IS_NUMBER_ONLY)) {
                                        if (!hasAnswer) {
                                            hasAnswer = !rows.valueString.isNullOrBlank()
                                        }
                                    } else if (!rows.valueString.isNullOrBlank()) {
                                        val res = AppUtils.toNumberString(rows.valueString)
                                        if (null == res && !hasNotNumber) {
                                            hasNotNumber = true
                                        }
                                        hasAnswer = true
                                    }
                                }
                                if (hasNotNumber || !hasAnswer) {
                                    invalids.add(blocks.indexOf(`object`))
                                    `object`.errorMessage = noInput
                                    complete = false
                                }
                                continue
                            }
                        }
                        // Optional path, also reached by required blocks without rows. Only
                        // number-only rows are checked: each convertible row is replaced by its
                        // converted form, and each failing row adds the block index.
                        val rowList = `object`.ROW_LIST
                        if (!rowList.isNullOrEmpty()) {
                            for (rows in `object`.ROW_LIST) {
                                if (AppUtils.isYes(`object`.TEXT_IS_NUMBER_ONLY) && !rows.valueString.isNullOrBlank()) {
                                    val res = AppUtils.toNumberString(rows.valueString)
                                    if (null == res) {
                                        invalids.add(blocks.indexOf(`object`))
                                        `object`.errorMessage = noInput
                                        complete = false
                                    } else {
                                        rows.valueString = res
                                    }
                                }
                            }
                        }
                    }

                    "0103" -> {
                        // Follows the same rules as the row block above, applied to the
                        // LegoReportBlockSubCol entries of gridList. Other entries are skipped, so
                        // a required grid with no such entries fails because hasAnswer stays
                        // false.
                        if (AppUtils.isYes(`object`.IS_REQUIRED)) {
                            val requiredGrid = `object`.gridList
                            if (!requiredGrid.isNullOrEmpty()) {
                                var hasNotNumber = false
                                var hasAnswer = false
                                for (cell in `object`.gridList) {
                                    if (cell !is LegoReportBlockSubCol) {
                                        continue
                                    }
                                    if (`object`.TEXT_IS_ALL_ANSWER_NECESSARY) {
                                        if (cell.valueString.isNullOrBlank()) {
                                            invalids.add(blocks.indexOf(`object`))
                                            `object`.errorMessage = noInput
                                            complete = false
                                            continue
                                        }
                                        if (AppUtils.isYes(`object`.TEXT_IS_NUMBER_ONLY)) {
                                            val res = AppUtils.toNumberString(cell.valueString)
                                            if (null == res) {
                                                invalids.add(blocks.indexOf(`object`))
                                                `object`.errorMessage = noInput
                                                complete = false
                                                continue
                                            }
                                            cell.valueString = res
                                        }
                                        hasAnswer = true
                                    } else if (!AppUtils.isYes(`object`.TEXT_IS_NUMBER_ONLY)) {
                                        if (!hasAnswer) {
                                            hasAnswer = !cell.valueString.isNullOrBlank()
                                        }
                                    } else if (!cell.valueString.isNullOrBlank()) {
                                        val res = AppUtils.toNumberString(cell.valueString)
                                        if (null == res && !hasNotNumber) {
                                            hasNotNumber = true
                                        }
                                        hasAnswer = true
                                    }
                                }
                                if (hasNotNumber || !hasAnswer) {
                                    invalids.add(blocks.indexOf(`object`))
                                    `object`.errorMessage = noInput
                                    complete = false
                                }
                                continue
                            }
                        }
                        val gridList = `object`.gridList
                        if (!gridList.isNullOrEmpty()) {
                            for (cell in `object`.gridList) {
                                if (cell is LegoReportBlockSubCol && AppUtils.isYes(`object`.TEXT_IS_NUMBER_ONLY)) {
                                    if (!cell.valueString.isNullOrBlank()) {
                                        val res = AppUtils.toNumberString(cell.valueString)
                                        if (null == res) {
                                            invalids.add(blocks.indexOf(`object`))
                                            `object`.errorMessage = noInput
                                            complete = false
                                        } else {
                                            cell.valueString = res
                                        }
                                    }
                                }
                            }
                        }
                    }

                    "0104" -> {
                        // A required block with a blank valueString fails; optional ones are not
                        // checked.
                        if (AppUtils.isYes(`object`.IS_REQUIRED) && `object`.valueString.isNullOrBlank()) {
                            invalids.add(blocks.indexOf(`object`))
                            `object`.errorMessage = noInput
                            complete = false
                        }
                    }

                    "0201", "0202" -> {
                        if (AppUtils.isYes(`object`.IS_REQUIRED)) {
                            val requiredChoices = `object`.CHOICE_LIST
                            if (!requiredChoices.isNullOrEmpty()) {
                                // index ends as the position of the last checked choice, so a
                                // later checked ordinary choice can make the block valid again.
                                // Example: the first choice checked followed by an empty checked
                                // etc choice gives 0 and then -1, and fails. The reverse order
                                // gives -1 and then 1, and passes.
                                var index = -1
                                for (choice in `object`.CHOICE_LIST) {
                                    if (choice.isChoice) {
                                        // A checked "etc" choice without text cancels the answer found so far
                                        if (AppUtils.isYes(choice.IS_ETC) && TextUtils.isEmpty(choice.valueString)) {
                                            index = -1
                                            continue
                                        }
                                        index = `object`.CHOICE_LIST.indexOf(choice)
                                    }
                                }
                                if (index < 0) {
                                    invalids.add(blocks.indexOf(`object`))
                                    `object`.errorMessage = noInput
                                    complete = false
                                }
                                continue
                            }
                        }
                        // Optional blocks fail only for a checked etc choice with empty text,
                        // adding the index once per such choice.
                        val choiceList = `object`.CHOICE_LIST
                        if (!choiceList.isNullOrEmpty()) {
                            for (choice in `object`.CHOICE_LIST) {
                                if (choice.isChoice && AppUtils.isYes(choice.IS_ETC) && TextUtils.isEmpty(choice.valueString)) {
                                    invalids.add(blocks.indexOf(`object`))
                                    `object`.errorMessage = noInput
                                    complete = false
                                }
                            }
                        }
                    }

                    "0301", "0302", "0303", "0304" -> {
                        // The copy leaves dropItems untouched. Only the first IOEmpty entry is
                        // removed before counting, so a list holding just that entry counts as
                        // empty. A null or empty dropItems fails only when the block is required.
                        val dropItems = `object`.dropItems
                        if (!dropItems.isNullOrEmpty()) {
                            val items: ArrayList<Any?> = ArrayList<Any?>(`object`.dropItems)
                            val target = items.firstOrNull { it is IOEmpty }
                            if (null != target) {
                                items.remove(target)
                            }
                            if (AppUtils.isYes(`object`.IS_REQUIRED) && items.isEmpty()) {
                                invalids.add(blocks.indexOf(`object`))
                                `object`.errorMessage = noInput
                                complete = false
                            }
                        } else if (AppUtils.isYes(`object`.IS_REQUIRED)) {
                            invalids.add(blocks.indexOf(`object`))
                            `object`.errorMessage = noInput
                            complete = false
                        }
                    }

                    "0501" -> {
                        // A required list fails once if any item has status "0" or fails
                        // checkPicture or checkDesc. When AppUtils.isNo holds, the status is
                        // ignored, and each failing picture or description check adds the index,
                        // up to twice per item. Any other IS_REQUIRED value, or an empty list, is
                        // not checked.
                        val checkList = `object`.CHECK_LIST
                        if (AppUtils.isYes(`object`.IS_REQUIRED) && !checkList.isNullOrEmpty()) {
                            var allOk = true
                            for (item in `object`.CHECK_LIST) {
                                if ("0" == item.status) {
                                    allOk = false
                                }
                                if (!item.checkPicture()) {
                                    allOk = false
                                }
                                if (!item.checkDesc()) {
                                    allOk = false
                                }
                            }
                            if (!allOk) {
                                invalids.add(blocks.indexOf(`object`))
                                `object`.errorMessage = noInput
                                complete = false
                            }
                        } else if (AppUtils.isNo(`object`.IS_REQUIRED) && !checkList.isNullOrEmpty()) {
                            for (item in `object`.CHECK_LIST) {
                                if (!item.checkPicture()) {
                                    invalids.add(blocks.indexOf(`object`))
                                    `object`.errorMessage = noInput
                                    complete = false
                                }
                                if (!item.checkDesc()) {
                                    invalids.add(blocks.indexOf(`object`))
                                    `object`.errorMessage = noInput
                                    complete = false
                                }
                            }
                        }
                    }

                    "0601", "0602", "0701", "0702" -> {
                        // These types are checked through dateLabel, not valueString.
                        if (AppUtils.isYes(`object`.IS_REQUIRED) && `object`.dateLabel.isNullOrBlank()) {
                            invalids.add(blocks.indexOf(`object`))
                            `object`.errorMessage = noInput
                            complete = false
                        }
                    }

                    "0801" -> if (AppUtils.isYes(`object`.IS_REQUIRED) && `object`.images.isNullOrEmpty()) {
                        invalids.add(blocks.indexOf(`object`))
                        `object`.errorMessage = noInput
                        complete = false
                    }

                    "0802" -> if (AppUtils.isYes(`object`.IS_REQUIRED) && `object`.files.isNullOrEmpty()) {
                        invalids.add(blocks.indexOf(`object`))
                        `object`.errorMessage = noInput
                        complete = false
                    }

                    "0901" -> if (AppUtils.isYes(`object`.IS_REQUIRED) && `object`.valueString.isNullOrBlank()) {
                        invalids.add(blocks.indexOf(`object`))
                        `object`.errorMessage = noInput
                        complete = false
                    }
                }
            }

            // Error fields were already set above. The list and the flag are published only when
            // at least one position failed and reportItems holds a list.
            if (!invalids.isEmpty()) {
                invalidIndices.setValue(Event(invalids))
                validationFailed.setValue(true)
            }
        }
        return complete
    }

    /**
     * Replaces report without rebinding the other fields; only the comment badge is refreshed.
     * Examples: 0 gives an empty string, 1500 gives "999+", and 12 gives AppUtils.formatInt(12).
     */
    fun applyReport(report: LegoReport) {
        this.report = report
        val count = report.COMMENT_CNT
        commentCount.setValue(if (count == 0) "" else if (count > 999) "999+" else AppUtils.formatInt(count))
    }

    /**
     * Raises the update confirm event only when validateReport passes. On failure, the screen gets
     * invalidIndices instead.
     */
    fun confirmUpdate() {
        if (validateReport()) {
            requestUpdate()
        }
    }

    /**
     * Writes the status into the current report and into the reportList entry with the same
     * REPORT_ID. This way, stepping away and back through moveNext or movePrevious shows the new
     * status. Without a report, nothing changes and nothing is emitted.
     */
    fun setStatusInfo(data: Label?) {
        val targetReport = report ?: return
        targetReport.REPORT_STATUS_INFO = data

        var tempReport: LegoReport? = null
        for (reports in reportList) {
            if (reports.REPORT_ID == targetReport.REPORT_ID) {
                tempReport = reports
                break
            }
        }
        if (null != tempReport) {
            tempReport.REPORT_STATUS_INFO = data
        }
        statusInfo.setValue(Event(data))
    }

    fun confirmUpload() {
        if (validateReport()) {
            requestUpload()
        }
    }

    /**
     * Does nothing while pageIndex is negative. Both flags can only be true in mode 0. Example:
     * remainCount 0 and currentIndex 0 give isFirstOfWholeData true, so hasPrevious becomes false.
     */
    fun refreshTitleState() {
        if (pageIndex >= 0) {
            val isFirstOfWholeData: Boolean = remainCount == 0 && currentIndex == 0
            val isLastOfWholeData: Boolean = totalCount <= currentIndex + 1 + remainCount
            hasPrevious.setValue(!isFirstOfWholeData && currentMode == 0)
            hasNext.setValue(!isLastOfWholeData && currentMode == 0)
        }
    }

    /**
     * Copies REPORT_ID through AppUtils.copyToClipboard along with the confirmation text; without
     * a report, nothing happens.
     */
    fun copyReportId() {
        val currentReport = report
        if (currentReport != null) {
            AppUtils.copyToClipboard(
                wrappedContext,
                currentReport.REPORT_ID,
                wrappedContext.getString(Strings.report_id_copied)
            )
        }
    }

    /**
     * Sets submitState to loading, then sends the report, the selected workplace id (null when
     * none is chosen) and the current title. UploadCallback receives the result.
     */
    fun upload() {
        viewModelScope.launch {
            submitState.setValue(Event(NetworkState.loading()))
            val params = UploadLegoReport.RequestValues(
                report,
                selectedWorkplace?.id,
                title.getValue(),
            )
            useCaseHandler.execute(
                uploadLegoReport,
                params,
                UploadCallback(this@LGRDetailViewModel)
            )
        }
    }

    /**
     * Does nothing without a current report. The deletion itself runs in the closure object.
     */
    fun deleteReport() {
        val targetReport = report
        if (targetReport != null) {
            viewModelScope.launch(block = LGRDetailViewModelDeleteReportClosure1x1(targetReport, this))
        }
    }

    /**
     * Only raises the confirm event; nothing is sent until update is called.
     */
    fun requestUpdate() {
        updateConfirmEvent.setValue(Event(Unit))
    }

    /**
     * Only raises the confirm event; nothing is sent until upload is called.
     */
    fun requestUpload() {
        uploadConfirmEvent.setValue(Event(Unit))
    }

    /**
     * Needs a report with a non-null REPORT_ID. The download path is a fixed prefix plus that id,
     * passed with the application name as a public-directory request. mutableFourth brackets the
     * call, and the completion message is posted even when the result is null; only a non-null
     * result reaches downloadedFile.
     */
    fun downloadQSCReport() {
        val targetReport = report ?: return
        val reportId = targetReport.REPORT_ID ?: return
        viewModelScope.launch {
            mutableFourth.setValue(Event(true))

            val applicationName = PushBaseManager.getApplicationName(wrappedContext)
            val path = "/rest/data/download/moms-touch/pdf/" + reportId

            val param = DownloadFileV2.DownloadRequestV2.PublicDir(
                applicationName,
                url = path
            )

            val result: String? = downloadFileV2.invoke(param)

            mutableFourth.setValue(Event(false))
            mutableThird.setValue(Event(wrappedContext.getString(Strings.download_complete)))

            if (null != result) {
                downloadedFile.setValue(result)
            }
        }
    }

    /**
     * A success with null data yields an empty list. An error result is thrown as
     * IOCommonException carrying the error body and status code, so callers such as authWorkplace
     * must handle it.
     */
    internal suspend fun getWorkplacesByLocation(): List<*> {
        val result = this.getWorkplacesByLocation.invoke(GetWorkplacesByLocation.RequestValues(false))
        return when (result) {
            is ApiResult.Success -> result.data?.workplaces ?: emptyList<Any>()
            is ApiResult.Error -> throw IOCommonException(result.errorBody, result.statusCode)
        }
    }

    /**
     * Sets title to RECENT_REPORT_TITLE, which can be null. It also sets null when there is no
     * report.
     */
    fun applyRecentTitle() {
        title.setValue(report?.RECENT_REPORT_TITLE)
    }

    /**
     * True when the report's hashCode differs from savedHash; a null report counts as 0. Before
     * any save or bind, savedHash is -1, so this is true unless the hashCode is exactly -1.
     */
    val isReportChanged: Boolean
        get() = savedHash != (report?.hashCode() ?: 0)

    /**
     * Signals loading through mutableFirst. LoadReportDetailCallback handles the result.
     */
    fun loadReportDetail(id: String) {
        viewModelScope.launch {
            mutableFirst.setValue(Event(NetworkState.loading()))
            val params = GetLegoReportDetail.GetLegoReportDetailRequest(id)
            useCaseHandler.execute(
                getLegoReportDetail,
                params,
                LoadReportDetailCallback(this@LGRDetailViewModel)
            )
        }
    }

    /**
     * In mode 1, the report's template fields are bound and template info is fetched by TMPL_ID.
     * In other modes, a non-blank REPORT_ID is required; the header is then bound, the detail
     * fetched, and the pageIndex list page loaded when pageIndex is set. A blank id outside mode 1
     * stores the report but loads nothing.
     */
    fun loadReport(report: LegoReport) {
        this.report = report
        if (currentMode == 1) {
            bindTemplateInfo(report)
            loadTemplateInfo(report.TMPL_ID)
            return
        }
        val id = report.REPORT_ID
        if (!id.isNullOrBlank()) {
            bindReportInfo(report)
            loadReportDetail(report.REPORT_ID)
            val page = pageIndex
            if (page >= 0) {
                loadReports(false, page)
            }
        }
    }

    override fun restoreState(args: Bundle?) {
    }

    /**
     * isRefresh and page are passed unchanged to the closure object that runs the request.
     */
    fun loadReports(isRefresh: Boolean, page: Int) {
        viewModelScope.launch(block = LGRDetailViewModelLoadReportsClosure(isRefresh, this, page))
    }

    /**
     * Uses the report group id from the LGRFilter singleton. A successful result goes to
     * shareLink. An error posts a message only when its body carries one; otherwise the screen
     * receives nothing from that branch.
     */
    fun loadShareLink() {
        val targetReport = report ?: return
        val reportId = targetReport.REPORT_ID ?: return
        viewModelScope.launch {
            mutableFourth.setValue(Event(true))

            val reportGroupId = LGRFilter.getInstance().getReportGroupId()
            val params = GetShareLinkReport.ShareLinkReportRequest(
                reportGroupId,
                null,
                reportId,
                false,
            )

            val result = getShareLinkReport.invoke(params)
            when (result) {
                is ApiResult.Success -> shareLink.setValue(result.data)
                is ApiResult.Error -> result.errorBody?.errorMessage?.let { msg -> mutableThird.setValue(Event(msg)) }
            }
            LGRDetailViewModelLoadShareLinkClosure1x1x3(this@LGRDetailViewModel).invoke()
        }
    }

    /**
     * Signals loading through mutableFirst and requests the template within the report group from
     * LGRFilter. LoadTemplateInfoCallback handles the result.
     */
    fun loadTemplateInfo(templateId: String) {
        viewModelScope.launch {
            mutableFirst.setValue(Event(NetworkState.loading()))
            val params = GetLegoReportTemplateInfo.GetLegoReportTemplateInfoRequest(
                LGRFilter.getInstance().getReportGroupId(),
                templateId
            )
            useCaseHandler.execute(
                getLegoReportTemplateInfo,
                params,
                LoadTemplateInfoCallback(this@LGRDetailViewModel)
            )
        }
    }

    /**
     * Acts only in mode 0 and only while a next item exists in reportList. changeReport reloads
     * the detail, and checkIndex then refreshes the flags and may fetch the following page.
     */
    fun moveNext() {
        if (!reportList.isEmpty() && currentMode == 0 && currentIndex + 1 < reportList.size) {
            currentIndex++
            val item = reportList.get(currentIndex)
            changeReport(item)
            checkIndex(reportList)
        }
    }

    /**
     * Item ids are 0 delete, 1 edit, 2 share and 3 PDF download. Without a report, only share is
     * offered. Edit and delete appear only for the writer or when IS_MANAGED is yes, and the PDF
     * item depends on a check on the report.
     */
    fun buildMenuItems(): List<SelectionDialog.ListItem> {
        val items = ArrayList<SelectionDialog.ListItem>()
        val currentReport = report
        if (currentReport == null) {
            items.add(SelectionDialog.ListItem(2, wrappedContext.getString(Strings.menu_share)))
            return items
        }

        val user = Account.getLoginUser()
        val isMe = currentReport.WRITER_INFO.UserId == user.UserId
        if (isMe || AppUtils.isYes(currentReport.IS_MANAGED)) {
            items.add(SelectionDialog.ListItem(1, wrappedContext.getString(Strings.menu_edit)))
        }
        items.add(SelectionDialog.ListItem(2, wrappedContext.getString(Strings.menu_share)))
        if (currentReport.isMomsTouchQSCReport()) {
            items.add(SelectionDialog.ListItem(3, wrappedContext.getString(Strings.menu_download_pdf)))
        }
        if (!isMe && !AppUtils.isYes(currentReport.IS_MANAGED)) {
            return items
        }
        // Delete is always added last. Its label is coloured with IOApp.warningColor over its
        // whole length.
        val ssb = SpannableStringBuilder(wrappedContext.getString(Strings.menu_delete))
        ssb.setSpan(
            ForegroundColorSpan(IOApp.warningColor),
            0,
            ssb.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        items.add(SelectionDialog.ListItem(0, ssb))
        return items
    }

    /**
     * Acts only in mode 0 and only when a previous item exists. Like moveNext, it switches the
     * report and then lets checkIndex prefetch the earlier page when the list start is reached.
     */
    fun movePrevious() {
        if (!reportList.isEmpty() && currentMode == 0) {
            if (currentIndex > 0) {
                currentIndex--
                val item = reportList.get(currentIndex)
                changeReport(item)
                checkIndex(reportList)
            }
        }
    }

    /**
     * mutableFourth is true while the request runs. An error posts a fixed failure message and
     * returns null.
     */
    suspend fun getMySignature(): String? {
        mutableFourth.setValue(Event(true))
        val result = this.getMySignature.invoke(GetMySignature.RequestValues())
        var signature: String? = null
        when (result) {
            is ApiResult.Success -> signature = result.data.signValue
            is ApiResult.Error -> mutableThird.setValue(Event(wrappedContext.getString(Strings.signature_load_failed)))
        }

        mutableFourth.setValue(Event(false))
        return signature
    }

    /**
     * Emits the current report for display; without a report, nothing is sent.
     */
    fun requestShowReport() {
        val currentReport = report
        if (currentReport != null) {
            showReportEvent.setValue(Event(currentReport))
        }
    }

    /**
     * Needs a report with a non-empty TMPL_STATUS_LIST. Labels are marked SELECTED or UNSELECTED
     * by comparing labelId with the current status. When the report has no status, the labels keep
     * whatever state they already had.
     */
    fun showStatusSelect() {
        val currentReport: LegoReport = report ?: return

        if (currentReport.TMPL_STATUS_LIST.isNullOrEmpty()) return

        if (null != currentReport.REPORT_STATUS_INFO) {
            for (label in currentReport.TMPL_STATUS_LIST) {
                if (label.labelId == currentReport.REPORT_STATUS_INFO.labelId) {
                    label.state = Label.LabelState.SELECTED
                } else {
                    label.state = Label.LabelState.UNSELECTED
                }
            }
        }
        statusSelectEvent.setValue(Event(currentReport))
    }

    /**
     * Emits through firstEvent only when modifier info is present.
     */
    fun showModifierProfile() {
        val currentReport = report
        if (currentReport != null && null != currentReport.MOD_USER_INFO) {
            firstEvent.setValue(currentReport.MOD_USER_INFO)
        }
    }

    /**
     * Emits through firstEvent only when writer info is present.
     */
    fun showWriterProfile() {
        val currentReport = report
        if (currentReport != null && null != currentReport.WRITER_INFO) {
            firstEvent.setValue(currentReport.WRITER_INFO)
        }
    }

    /**
     * Write type "20" asks the screen to pick a workplace. Type "21" shows the report's own
     * workplace list, but only when it is non-empty. Any other type does nothing.
     */
    fun showWorkplaceInfo() {
        val currentReport = report ?: return

        val writeType = currentReport.REPORT_WRITE_TYPE
        if (writeType == "20") {
            selectWorkplaceEvent.setValue(Event(Unit))
        } else if (writeType == "21") {
            val workplaces = currentReport.REPORT_WRITE_WORKPLACE_LIST
            if (!workplaces.isNullOrEmpty()) {
                workplaceListEvent.setValue(Event(workplaces))
            }
        }
    }

    /**
     * Error state with an empty message, sent through the same channel that loadReportDetail and
     * loadTemplateInfo use for loading.
     */
    internal fun emitLoadError() {
        mutableFirst.setValue(Event(NetworkState.error("")))
    }

    internal fun emitReportLoadError() {
        reportLoadState.setValue(Event(NetworkState.error("")))
    }

    /**
     * Publishes the report's header fields. Fields whose source is empty keep their previous
     * value, except updateDate, commentCount and statusInfo, which are always reset.
     * bindTemplateInfo then handles the template part.
     */
    fun bindReportInfo(report: LegoReport) {
        if (!report.REPORT_ID.isNullOrEmpty()) {
            reportId.setValue(report.REPORT_ID)
        }

        if (null != report.WRITER_INFO) {
            writer.setValue(report.WRITER_INFO)
            writerName.setValue(report.WRITER_INFO.Name)
        }

        if (!report.WRITE_DT.isNullOrEmpty()) {
            // Converts an ISO date-time string into the DOT_DATE_MINUTE format of DateTimeUtils.
            writeDate.setValue(DateTimeUtils.convertDateString(report.WRITE_DT, DateTimeUtils.ISO_DATE_TIME, DateTimeUtils.DOT_DATE_MINUTE))
        }

        if (!report.UPDATE_DT.isNullOrEmpty()) {
            updateDate.setValue(
                wrappedContext.getString(Strings.modified_label) + " " + DateTimeUtils.convertDateString(
                    report.UPDATE_DT,
                    DateTimeUtils.ISO_DATE_TIME,
                    DateTimeUtils.DOT_DATE_MINUTE
                )
            )
        } else {
            updateDate.setValue(null)
        }

        if (!report.IS_BOOKMARK.isNullOrEmpty()) {
            bookmarked.setValue(AppUtils.isYes(report.IS_BOOKMARK))
        }

        val count = report.COMMENT_CNT
        commentCount.setValue(
            if (count == 0) "" else (if (count > 999) "999+" else AppUtils.formatInt(count))
        )

        if (null != report.REPORT_STATUS_INFO) {
            statusInfo.setValue(Event(report.REPORT_STATUS_INFO))
        } else {
            statusInfo.setValue(Event(null))
        }

        bindTemplateInfo(report)
    }

    /**
     * Applies a loaded detail: binds template fields, prepares the blocks, and makes the loaded
     * report current. It then fills reportItems and records the unsaved-changes baseline.
     */
    internal fun bindReportDetail(report: LegoReport) {
        bindTemplateInfo(report)

        modUser.setValue(report.MOD_USER_INFO)
        if (!report.CPNT_LIST.isNullOrEmpty()) {
            if (currentMode != 1) {
                // Outside mode 1, each block sets itself up from the loaded data.
                for (block in report.CPNT_LIST) {
                    block.setup()
                }
            } else {
                // In mode 1, when the current report already has blocks, those blocks replace the
                // loaded ones and restore their state. This keeps answers entered earlier, and the
                // current status is carried over as well.
                val current = this.report
                if (current?.CPNT_LIST != null) {
                    val restored = current.CPNT_LIST
                    report.CPNT_LIST = restored
                    for (block in restored) {
                        block.restore()
                    }
                    val latest = this.report
                    if (latest?.REPORT_STATUS_INFO != null) {
                        report.REPORT_STATUS_INFO = latest.REPORT_STATUS_INFO
                        statusInfo.setValue(Event(report.REPORT_STATUS_INFO))
                    }
                } else {
                    for (block in report.CPNT_LIST) {
                        if (block.CPNT_TYPE == "0103") {
                            block.gridList
                        } else if (block.CPNT_TYPE == "0601") {
                            // When filling a fresh form in mode 1, each "0601" block starts at the
                            // beginning of today.
                            block.startDate = DateTime.now().withTimeAtStartOfDay()
                        }
                    }
                }
            }

            // Keeps a workplace chosen earlier when the loaded report arrives without one.
            if (null == report.WRITE_WORKPLACE_INFO) {
                val current = this.report
                if (current?.WRITE_WORKPLACE_INFO != null) {
                    report.WRITE_WORKPLACE_INFO = current.WRITE_WORKPLACE_INFO
                }
            }
            this.report = report

            // Equals currentMode != 0 combined with a required title. Example: mode 1 with
            // isRequiredTitle yes gives true, and mode 0 always gives false.
            titleRequired.setValue(!(currentMode == 0 || !AppUtils.isYes(report.isRequiredTitle)))

            // Appends rather than replaces; changeReport empties the list before each load.
            reportItems.getValue()?.addAll(report.CPNT_LIST)
            // Set again so that the list on screen (LgrDetailBinding) learns of the new blocks.
            reportItems.setValue(reportItems.getValue())

            // The freshly bound report becomes the baseline for isReportChanged.
            savedHash = this.report?.hashCode() ?: 0
        } else {
            // An empty block list counts as a load failure and leaves report unchanged.
            emitLoadError()
        }
    }

    /**
     * A page at or after currentPage is appended, and an earlier page is prepended. Example:
     * requestedPage 1 with currentPage 2 puts the results in front of reportList. checkIndex then
     * finds report again by id, so currentIndex stays correct after prepending.
     */
    internal fun onReportsLoaded(result: List<LegoReport>, total: Int, requestedPage: Int, currentPage: Int) {
        if (requestedPage >= currentPage) {
            this.reportList.addAll(result)
        } else {
            this.reportList.addAll(0, result)
        }

        // Stored before checkIndex so its last-item test sees the new total.
        totalCount = total

        checkIndex(this.reportList)
    }

    /**
     * Maps a server status to UI errors. F0200 is tested first because it also starts with F02,
     * and it points at index 0. Any other F02 status is split on "@" and its second part is
     * matched against CPNT_ID, so "F0201@abc" selects the block whose CPNT_ID is abc.
     */
    internal fun handleSubmitError(status: String) {
        if (status.startsWith("F0200")) {
            mutableThird.setValue(Event(wrappedContext.getString(Strings.invalid_title_error)))
            invalidIndices.setValue(Event(arrayListOf(0)))
            submitState.setValue(Event(NetworkState.error(null)))
        } else if (status.startsWith("F02")) {
            val values = status.split("@")
            val blocks = reportItems.getValue()
            if (null != blocks) {
                for (`object` in blocks) {
                    if (`object` is LegoReportBlock && `object`.CPNT_ID == values[1]) {
                        mutableThird.setValue(Event(wrappedContext.getString(Strings.invalid_block_error)))
                        invalidIndices.setValue(Event(arrayListOf(blocks.indexOf(`object`))))
                        submitState.setValue(Event(NetworkState.error(null)))
                        return
                    }
                }
            }
            // When no block matches, only the error state is set, with no message. Statuses
            // without the F02 prefix are passed on as the error message.
            submitState.setValue(Event(NetworkState.error(null)))
        } else {
            submitState.setValue(Event(NetworkState.error(status)))
        }
    }

    /**
     * Most fields are set only when their source is non-empty, so values from an earlier report
     * remain. templateContents falls back to an empty string, and hasStatusList is always set.
     */
    fun bindTemplateInfo(report: LegoReport) {
        if (!report.TMPL_COLOR.isNullOrEmpty()) {
            templateColor.setValue(report.TMPL_COLOR)
            // The background is derived from the template colour through AppUtils.colorWithAlpha
            // with 77.
            templateBackgroundColor.setValue(AppUtils.colorWithAlpha(report.TMPL_COLOR, 77))
        }
        if (!report.TMPL_TITLE.isNullOrEmpty()) {
            templateTitle.setValue(report.TMPL_TITLE)
        }
        if (!report.TMPL_CONTENTS.isNullOrEmpty()) {
            templateContents.setValue(report.TMPL_CONTENTS)
        } else {
            templateContents.setValue("")
        }
        // A non-empty REPORT_TITLE fills both the displayed title and the editable title field.
        if (!report.REPORT_TITLE.isNullOrEmpty()) {
            reportTitle.setValue(report.REPORT_TITLE)
            title.setValue(report.REPORT_TITLE)
        }
        if (!report.REPORT_TITLE_HINT.isNullOrEmpty()) {
            titleHint.setValue(
                wrappedContext.getString(
                    Strings.title_hint_format,
                    report.REPORT_TITLE_HINT
                )
            )
        }
        if (!report.RECENT_REPORT_TITLE.isNullOrEmpty()) {
            recentTitle.setValue(report.RECENT_REPORT_TITLE)
        }

        if (!report.REPORT_WRITE_TYPE.isNullOrEmpty()) {
            // Write types "20" and "21" show the workplace row. For "20", the stored workplace is
            // applied except in mode 1; for "21", it is applied in every mode, through
            // workplaceCheckSetup, which writes it back into the current report.
            workplaceType.setValue("20" == report.REPORT_WRITE_TYPE || "21" == report.REPORT_WRITE_TYPE)

            if (report.REPORT_WRITE_TYPE == "20") {
                if (currentMode != 1) {
                    val workplaceInfo = report.WRITE_WORKPLACE_INFO
                    if (null != workplaceInfo) {
                        workplaceCheckSetup(WorkplaceDao(workplaceInfo))
                    }
                }
            } else if (report.REPORT_WRITE_TYPE == "21") {
                val workplaceInfo = report.WRITE_WORKPLACE_INFO
                if (null != workplaceInfo) {
                    workplaceCheckSetup(WorkplaceDao(workplaceInfo))
                }
            }
        }

        hasStatusList.setValue(!report.TMPL_STATUS_LIST.isNullOrEmpty())
    }

    internal fun emitUpdateSuccess() {
        updateSuccessEvent.setValue(Event(Unit))
    }

    /**
     * Removes the draft stored under the report's TMPL_ID, writing the map back only when such a
     * draft existed. The success event fires even without a report.
     */
    internal fun processUploadSuccess() {
        val currentReport = report
        if (null != currentReport) {
            val listType = LGRDetailViewModelProcessUploadSuccessTypeClosure1x1().type

            val map: HashMap<String?, LegoReport>? = PreferenceStore.getInstance()
                .getObject<HashMap<String?, LegoReport>?>("DB_KEY_TEMP_LGR", listType)
            if (null != map && null != map.get(currentReport.TMPL_ID)) {
                map.remove(currentReport.TMPL_ID)
                PreferenceStore.getInstance().put("DB_KEY_TEMP_LGR", map)
            }
        }
        uploadSuccessEvent.setValue(Event(Unit))
    }

    /**
     * Reloads the current report through changeReport, re-binding the header and refetching its
     * detail.
     */
    fun reloadReport() {
        val currentReport = report ?: return
        changeReport(currentReport)
    }

    /**
     * Binds the header at once, then empties reportItems and modUser before fetching the detail.
     * The clearing must come first because bindReportDetail appends blocks to reportItems.
     */
    fun changeReport(report: LegoReport) {
        this.report = report
        bindReportInfo(report)
        reportItems.setValue(ArrayList())
        modUser.setValue(null)
        loadReportDetail(report.REPORT_ID)
    }

    /**
     * Mode 0 is not editable and shows the menu. Mode 1 is editable and hides the menu. Mode 2 is
     * editable, shows the menu and uses the update label. refreshTitleState runs so the previous
     * and next flags follow the new mode.
     */
    fun setMode(mode: Int) {
        currentMode = mode
        editMode.setValue(mode != 0)
        menuVisible.setValue(mode != 1)
        refreshTitleState()
        if (mode == 2) {
            submitButtonText.setValue(Strings.button_update)
        } else {
            submitButtonText.setValue(Strings.button_submit)
        }
    }

    /**
     * Overrides the value bindReportDetail derived; a later detail bind sets it again.
     */
    fun setTitleRequired(required: Boolean) {
        titleRequired.setValue(required)
    }
}
