/*
 * Drives a paged list of lego reports and turns list-item callbacks and filter changes into
 * one-shot events for the screen. restoreState must run first, because it seeds the template
 * filter from the bundle and builds the lateinit paged list that the filter methods later
 * invalidate. Filter state lives in the LGRFilter singleton: each change is written there, and
 * then the current data source is invalidated so the factory supplies a fresh one. Bookmark
 * toggles and share-link requests run in viewModelScope and report back through LiveData events.
 */
package me.obteno.io.architecture.legoreport.main

import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.callbacks.ObjectEventListener
import app.result.ApiResult
import app.resources2.StringIds
import app.text.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.common.GetShareLinkReport
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.legoreport.main.datasource.LGRPageKeyedDataSource
import me.obteno.io.architecture.legoreport.main.domain.usecase.BookMarkLegoReport
import me.obteno.io.architecture.legoreport.main.domain.usecase.GetLegoReports
import me.obteno.io.architecture.legoreport.main.filter.LGRFilter
import me.obteno.io.architecture.share.ShareCategory
import me.obteno.io.architecture.share.ShareGroup
import me.obteno.io.net.data.LegoReport
import me.obteno.io.architecture.data.Label
import me.obteno.io.cps.R

@HiltViewModel
class LGRHomeViewModel @Inject
constructor(@ApplicationContext context: Context, private val getShareLinkReport: GetShareLinkReport) : KotlinBaseViewModel(context), ObjectEventListener {

    @Inject
    internal lateinit var getLegoReports: GetLegoReports
    @Inject
    internal lateinit var bookMarkLegoReport: BookMarkLegoReport

    // Starts false and becomes true only when exactly one template with a non-empty status list is
    // selected.
    val templateSelected = MutableLiveData<Boolean>().apply { value = false }
    val templateSelectedLiveData = templateSelected as LiveData<Boolean>

    val statusName = MutableLiveData<String>()
    val statusNameLiveData = statusName as LiveData<String>
    // Starts at "0" and is handed to the data source factory in loadReports.
    val reportCount = MutableLiveData<String>().apply { value = "0" }
    val reportCountLiveData = reportCount as LiveData<String>

    val detailEvent = MutableLiveData<Event<LegoReport>>()
    val detailEventLiveData = detailEvent as LiveData<Event<LegoReport>>

    val shareEvent = MutableLiveData<Event<LegoReport>>()
    val shareEventLiveData = shareEvent as LiveData<Event<LegoReport>>
    private val bookmarkEvent = MutableLiveData<Event<Boolean>>()
    val bookmarkEventLiveData = bookmarkEvent as LiveData<Event<Boolean>>
    val errorMessage = MutableLiveData<Event<List<Label>>>()
    val errorMessageLiveData = errorMessage as LiveData<Event<List<Label>>>

    // Carries the share text built by launchShareLink, in the form "title\n- link".
    private val loadingState = SingleLiveEvent<String>()
    val loadingStateLiveData = loadingState as LiveData<String>
    // Assigned only in loadReports, so resetReportFilter and selectReportStatus must not run
    // before restoreState.
    lateinit var data: LiveData<PagedList<LegoReport>>
    var templateId: String? = null
    // JSON of the LGRFilter params last applied; an empty string forces the next
    // refreshIfFilterChanged to reload.
    var lastQuery = ""

    private fun resetBookmarkState() {
    }

    fun shareGroupEditable(group: ShareGroup, category: ShareCategory?) {

        // For a group titled "Team" and a category titled "Sales", this yields
        // "[<shareEditableTitle>] Team - Sales".
        var label = "[${wrappedContext.getString(R.string.shareEditableTitle)}] ${group.title}"
        if (category != null) {
            label += " - " + category.title
        }
        launchShareLink(label, GetShareLinkReport.ShareLinkReportRequest(group.id, category?.id, null, true))
    }

    //loadselectedtemplates
    fun loadSelectedTemplates() {

        val selected = LGRFilter.getInstance().selectedTemplates

        // Only the first selected template's status list is emitted, and an empty selection emits
        // nothing.
        if (selected.size > 0) {
            selected[0].TMPL_STATUS_LIST?.let {
                errorMessage.value = Event(it)
            }
        }
    }

    fun resetReportFilter() {
        // The template flag is recomputed before the status id is cleared, and the data source is
        // invalidated last so the reload sees the cleared filter.
        updateTemplateSelection()
        LGRFilter.getInstance().reportStatusId = null
        mutableSecond.value = Event(true)
        data.value?.dataSource?.invalidate()
        lastQuery = ""
    }

    // Reloads only when the serialized filter params differ from the last applied ones.
    fun refreshIfFilterChanged() {
        val query = AppUtils.toJsonString(LGRFilter.getInstance().params)
        // On the first call lastQuery is "", so any JSON differs and a reload follows; unchanged
        // params make this a no-op.
        if (lastQuery != query) {
            resetReportFilter()
            // Set after resetReportFilter, because that call clears lastQuery to "".
            lastQuery = query
        }
    }


    fun updateTemplateSelection() {
        val templates = LGRFilter.getInstance().selectedTemplates;
        // A null list, an empty list or more than one template all give false.
        val selected = (templates != null && templates.size == 1
                && !templates[0].TMPL_STATUS_LIST.isNullOrEmpty())
        templateSelected.value = selected

        if (selected)
            // When no single template qualifies, statusName keeps whatever value it had before.
            statusName.value = wrappedContext.getString(R.string.defaultStatusName)
    }



    fun selectReportStatus(statusId: String, statusName: String) {




        // The explicit receiver is needed because the parameter shadows the property.
        this.statusName.value = statusName
        LGRFilter.getInstance().reportStatusId = statusId
        mutableSecond.value = Event(true)
        // Invalidating makes the paged list reload from a new data source built by the factory.
        data.value?.dataSource?.invalidate()



    }

    override fun onRelease() {
        refreshIfFilterChanged()
    }

    override fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            // API 33 and later use the typed lookup; older releases cast with as?, so a value of
            // the wrong type becomes null.
            val templet = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("EXTRA_KEY_TEMPLET_DATA", String::class.java)
            } else {
                bundle.getSerializable("EXTRA_KEY_TEMPLET_DATA") as? String
            }

            if (templet != null) {
                val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("EXTRA_KEY_ACTION", Int::class.javaObjectType)
                } else {
                    bundle.getSerializable("EXTRA_KEY_ACTION") as? Int
                } ?: -1

                // With no non-negative action, the bundled template becomes the only selected
                // filter template and is marked checked.
                if (action < 0) {
                    templateId = templet
                    LGRFilter.getInstance().fromInitTemplate = true
                    LGRFilter.getInstance().selectedTemplates = listOf(LegoReport("").apply {
                        TMPL_ID = templet; checked = true
                    })
                }
            }
        }

        // Runs even when the bundle is null, so data is always initialized once restoreState
        // returns.
        loadReports()
    }

    private fun loadReports() {
        // Pages hold 20 items, and the next page is requested when the list is within 10 items of
        // its end.
        val pagedListConfig = PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setPrefetchDistance(10)
                .setEnablePlaceholders(false)
                .build()

        // The initial page key is 0.
        val sourceFactory = LGRPageKeyedDataSource.DataSourceFactory(0, getLegoReports, mutableFirst, reportCount, viewModelScope)
        data = LivePagedListBuilder(sourceFactory, pagedListConfig)
                .setBoundaryCallback(object : PagedList.BoundaryCallback<LegoReport>() {
                    override fun onZeroItemsLoaded() {
                        super.onZeroItemsLoaded()
                        // Signals an empty result with false, whereas filter changes signal a
                        // reload with true.
                        mutableSecond.value = Event(false)
                    }
                })
                .build()
    }

    // Each listener callback ignores items that are not LegoReport.
    override fun onAdded(item: Any) {
        if (item is LegoReport) {
            shareEvent.value = Event(item)
        }
    }


    override fun onRemoved(item: Any) {
        if (item is LegoReport) {
            // The value is set directly, not wrapped in Event, unlike the other callbacks.
            firstEvent.value = item.WRITER_INFO
        }
    }

    override fun onUpdated(item: Any) {
        if (item is LegoReport) {
            viewModelScope.launch {
                // Toggles the bookmark flag of the report.
                val bookmark = if (AppUtils.isStringOne(item.IS_BOOKMARK)) "0" else "1"
                useCaseHandler.execute(bookMarkLegoReport,
                        BookMarkLegoReport.BookmarkParams(item.REPORT_ID, bookmark),
                        object : UseCase.UseCaseCallback<BookMarkLegoReport.BookmarkResult> {
                            override fun onSuccess(result: BookMarkLegoReport.BookmarkResult) {
                                resultCallback(result)
                            }

                            override fun onError(message: String) {
                                resultCallback(null)
                            }

                            fun resultCallback(result: BookMarkLegoReport.BookmarkResult?) {

                                // onError passes null here, so the item's flag changes only on
                                // success; the event is true when the report is now bookmarked.
                                if (result != null) {
                                    item.IS_BOOKMARK = bookmark
                                    bookmarkEvent.value = Event(AppUtils.isStringOne(bookmark))
                                } else {
                                    resetBookmarkState()
                                }

                            }

                        })
            }
        }
    }

    override fun onCleared2(item: Any) {
        if (item is LegoReport) {
            detailEvent.value = Event(item)
        }
    }

    fun launchShareLink(title: String, request: GetShareLinkReport.ShareLinkReportRequest) {

        viewModelScope.launch {
            mutableFourth.value = Event(true)
            // Runs the use case as a suspending call inside viewModelScope.
            when (val result = getShareLinkReport(request)) {
                is ApiResult.Success -> {

                    loadingState.value = "$title\n- ${result.data}"
                }
                is ApiResult.Error -> {
                    // An error without a body or message emits nothing.
                    result.errorBody?.errorMessage?.let {
                        mutableThird.value = Event(it)
                    }
                }

            }
            // Runs after either branch and clears the flag set at the start.
            mutableFourth.value = Event(false)
        }
    }

    fun shareGroupReadOnly(group: ShareGroup, category: ShareCategory?) {

        var label = "[${wrappedContext.getString(R.string.shareReadOnlyTitle)}] ${group.title}"
        if (category != null) {

            var categoryTitle = category.title
            // Unlike the editable variant, a null category title is left out, and the request is
            // sent with its final flag false.
            if (categoryTitle != null) {
                label += " - " + categoryTitle
            }
        }
        launchShareLink(label, GetShareLinkReport.ShareLinkReportRequest(group.id, category?.id, null, false))
    }


}
