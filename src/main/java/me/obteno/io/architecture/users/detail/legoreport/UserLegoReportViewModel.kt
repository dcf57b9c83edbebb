/*
 * Holds the paged list of lego reports for the user screen and turns adapter callbacks into
 * LegoReportAction values that the fragment reacts to. restoreState must run first with a non-null
 * bundle: it seeds LGRUserFilter with the user id and the account's first report group, publishes
 * the group name and builds data in loadReports. Later, refreshReports republishes the name,
 * raises the busy flag and invalidates the current data source so that a fresh list is built.
 * Bookmark toggles run through the injected BookMarkLegoReport use case, and they change the
 * report in place only on success.
 */
package me.obteno.io.architecture.users.detail.legoreport

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.callbacks.ObjectEventListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.legoreport.main.datasource.LGRPageKeyedDataSource
import me.obteno.io.architecture.legoreport.main.domain.usecase.BookMarkLegoReport
import me.obteno.io.architecture.legoreport.main.domain.usecase.GetLegoReports
import me.obteno.io.architecture.legoreport.main.filter.LGRUserFilter
import me.obteno.io.data.Account
import me.obteno.io.net.data.LegoReport
import app.text.AppUtils

@HiltViewModel
class UserLegoReportViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ObjectEventListener {
    /**
     * These fields are filled by field injection after the constructor runs, so they are usable
     * from restoreState on but not inside the constructor.
     */
    @Inject
    lateinit var getLegoReports: GetLegoReports
    @Inject
    lateinit var bookMarkLegoReport: BookMarkLegoReport

    /**
     * Assigned only by loadReports. Reading it before restoreState has run with a bundle throws,
     * and this also applies to refreshReports and to the fragment's openReportDetail.
     */
    lateinit var data: LiveData<PagedList<LegoReport>>
    private val groupNameData = MutableLiveData<String>()
    val groupNameLiveData: LiveData<String>
        get() = groupNameData
    private val actionData = MutableLiveData<LegoReportAction>()
    val actionLiveData: LiveData<LegoReportAction>
        get() = actionData
    /**
     * Starts at "0" and is handed to the data source factory; nothing in this class changes it
     * afterwards.
     */
    private val groupIdData = MutableLiveData<String>().apply { value = "0" }
    val groupIdLiveData: LiveData<String>
        get() = groupIdData
    private val hasMultipleGroupsData = MutableLiveData<Boolean>()
    val hasMultipleGroupsLiveData: LiveData<Boolean>
        get() = hasMultipleGroupsData


    // ------------------------------------------------------------ Override Methods.
    override fun restoreState(savedState: Bundle?) {
        savedState?.apply {
            // A null bundle skips everything below and leaves data unassigned. The key is the one
            // newInstance puts into the fragment's arguments.
            LGRUserFilter.getInstance().specificUserId = getString("EXTRA_KEY_USER_ID")

            val groupList = Account.getLegoReportGroups()
            // With more than one group, the fragment keeps emptyView's drawables and can open the
            // picker. With no groups at all, the filter keeps whatever group it held before.
            hasMultipleGroupsData.value = groupList.size > 1
            groupList.firstOrNull()?.let {
                LGRUserFilter.getInstance().reportGroupId = it.LGRG_ID
                LGRUserFilter.getInstance().reportGroupName = it.LGRG_NAME
            }

            updateGroupName()

            loadReports()
        }
    }

    override fun onAdded(item: Any) {
        // onAdded, onRemoved, onUpdated and onCleared2 ignore any item that is not a LegoReport.
        if (item is LegoReport) {
            actionData.value = LegoReportAction.OpenReportCommentDialog(item)
        }
    }

    override fun onRemoved(item: Any) {
        if (item is LegoReport) {
            firstEvent.value = item.WRITER_INFO
        }
    }

    override fun onUpdated(item: Any) {
        if (item is LegoReport) {
            viewModelScope.launch {
                // The requested value is "0" when isStringOne accepts IS_BOOKMARK and "1"
                // otherwise, so each call asks for the opposite of the current state.
                val desiredBookmarkValue = if (AppUtils.isStringOne(item.IS_BOOKMARK)) "0" else "1"
                val params = BookMarkLegoReport.BookmarkParams(item.REPORT_ID, desiredBookmarkValue)

                useCaseHandler.execute(bookMarkLegoReport, params, object : UseCase.UseCaseCallback<BookMarkLegoReport.BookmarkResult?>{
                    override fun onSuccess(data: BookMarkLegoReport.BookmarkResult?) {
                        onBookmarkResult(data)
                    }

                    // On error the item keeps its flag and no toast action is sent.
                    override fun onError(message: String) {
                    }

                    private fun onBookmarkResult(result: BookMarkLegoReport.BookmarkResult?) {
                        // A null result changes nothing. A non-null result sets IS_BOOKMARK in
                        // place and sends the toast action, which is true when the new value
                        // passes isStringOne.
                        result?.let {
                            item.IS_BOOKMARK = desiredBookmarkValue
                            actionData.value = LegoReportAction.ShowBookmarkResultToast(AppUtils.isStringOne(desiredBookmarkValue))
                        }
                    }
                })
            }
        }
    }

    override fun onCleared2(item: Any) {
        if (item is LegoReport) {
            actionData.value = LegoReportAction.OpenLegoReportDetail(item)
        }
    }

    private fun loadReports() {
        // A page size of 20 is what the fragment's openReportDetail divides by. A prefetch
        // distance of 10 starts the next page when the list is 10 items from the end. Placeholders
        // are off, so the list grows only with loaded items.
        val config = PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setPrefetchDistance(10)
                .setEnablePlaceholders(false)
                .build()

        val dataSourceFactory = LGRPageKeyedDataSource
                .DataSourceFactory(5, getLegoReports, mutableFirst, groupIdData, viewModelScope)

        val pagedListBuilder = LivePagedListBuilder(dataSourceFactory, config)

        // Only the zero-items case is handled: it sends false as the busy flag, which the fragment
        // shows as container in place of the list.
        data =  pagedListBuilder.setBoundaryCallback(object : PagedList.BoundaryCallback<LegoReport>() {
            override fun onZeroItemsLoaded() {
                super.onZeroItemsLoaded()
                mutableSecond.value = Event(false)
            }
        }).build()
    }

    fun updateGroupName() {
        groupNameData.value = LGRUserFilter.getInstance().reportGroupName
    }

    fun clearAction() {
        actionData.value = LegoReportAction.ClearAction
    }

    fun refreshReports() {
        updateGroupName()
        mutableSecond.value = Event(true)
        // Invalidating makes the LiveData from LivePagedListBuilder build a new PagedList from the
        // factory. If no list has been emitted yet, the ?. calls skip the invalidation, and only
        // the two lines above take effect.
        data.value?.dataSource?.invalidate()
    }

    // ------------------------------------------------------------ Inner class, enum.
    sealed class LegoReportAction {

        data class OpenLegoReportDetail(val targetLegoReport: LegoReport) : LegoReportAction()

        data class OpenReportCommentDialog(val targetLegoReport: LegoReport) : LegoReportAction()

        data class ShowBookmarkResultToast(val isAddedToBookmark: Boolean) : LegoReportAction()

        /**
         * A single shared instance. Setting it again still notifies observers, because setValue
         * dispatches even when the value is equal to the current one.
         */
        object ClearAction : LegoReportAction()
    }


}
