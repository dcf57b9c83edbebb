/*
 * Loads the user's reports through a paged data source and turns list item callbacks into one-shot
 * events for LGRMyReportFragment. restoreState must run first: it builds data, which refresh
 * depends on. The data source factory gets mutableFirst and pageKeyState, so page loads publish
 * their state straight to the fragment. The ObjectEventListener callbacks map item actions to the
 * detail, comment, writer and bookmark paths. Bookmark toggles run a use case and report the new
 * state through loadingEventData.
 */
package me.obteno.io.architecture.legoreport.main

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.callbacks.ObjectEventListener
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.legoreport.main.datasource.LGRPageKeyedDataSource
import me.obteno.io.architecture.legoreport.main.domain.usecase.BookMarkLegoReport
import me.obteno.io.architecture.legoreport.main.domain.usecase.GetLegoReports
import me.obteno.io.net.data.LegoReport
import app.text.AppUtils

@HiltViewModel
class LGRMyReportViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ObjectEventListener {
    @Inject lateinit var getLegoReports : GetLegoReports
    @Inject lateinit var bookMarkLegoReport : BookMarkLegoReport

    /**
     * Unset until initPagedList runs; refresh throws before that.
     */
    lateinit var data : LiveData<PagedList<LegoReport>>

    /**
     * Shared with the data source factory, which receives the same instance.
     */
    private val pageKeyState = MutableLiveData<String>()
    val pageKey : LiveData<String>
        get() = pageKeyState

    private val detailEvent = MutableLiveData<Event<Any>>()
    val detailEventData : LiveData<Event<Any>>
        get() = detailEvent

    private val navigateEvent = MutableLiveData<Event<Any>>()
    val navigateEventData : LiveData<Event<Any>>
        get() = navigateEvent

    /**
     * Carries the bookmark state after a successful toggle, not a loading flag.
     */
    private val loadingEvent = MutableLiveData<Event<Boolean>>()

    val loadingEventData : LiveData<Event<Boolean>>
        get() = loadingEvent

    init {
        pageKeyState.value = "0"
    }

    /**
     * The bundle is ignored; each call builds a new paged list and replaces data.
     */
    override fun restoreState (bundle: Bundle?) {
        initPagedList()
    }

    private fun initPagedList () {
        // Pages of 20 with no placeholders; once the user scrolls within 10 items of the last
        // loaded one, the next page of 20 is requested.
        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false).build()
        // The factory shares mutableFirst and pageKeyState, so load states reach the fragment
        // through first.
        val pageKeyedDataSourceFactory = LGRPageKeyedDataSource.DataSourceFactory(3,
            getLegoReports, mutableFirst, pageKeyState, viewModelScope)
        data = LivePagedListBuilder(
            pageKeyedDataSourceFactory,
            pagedListConfig
        )
            .setBoundaryCallback(object : PagedList.BoundaryCallback<LegoReport>() {
                // An empty first load sends Event(false), so the fragment hides the list and shows
                // the content layout instead.
                override fun onZeroItemsLoaded () {
                    super.onZeroItemsLoaded()
                    mutableSecond.value = Event(false)
                }
            }).build()
    }


    override fun onAdded(item: Any) {
        if (item is LegoReport) {
            navigateEvent.value = Event(item)
        }
    }

    override fun onRemoved(item: Any) {
        if (item is LegoReport) {
            // Publishes the report's WRITER_INFO on firstEvent, not the report itself.
            firstEvent.value = item.WRITER_INFO
        }
    }

    override fun onUpdated(item: Any) {
        if (item is LegoReport) {
            viewModelScope.launch {
                // Requests the opposite state: if isStringOne holds for the current IS_BOOKMARK,
                // "0" is sent, otherwise "1".
                val isBookmark = if (AppUtils.isStringOne(item.IS_BOOKMARK)) "0" else "1"
                val params = BookMarkLegoReport.BookmarkParams(item.REPORT_ID, isBookmark)
                useCaseHandler.execute(bookMarkLegoReport, params, object : UseCase.UseCaseCallback<BookMarkLegoReport.BookmarkResult> {
                    override fun onError(message: String) {
                        onLoadFailed()
                    }

                    override fun onSuccess(response: BookMarkLegoReport.BookmarkResult?) {
                        // A null response counts as failure, and the item keeps its old flag.
                        response?.let {
                            // The item is only updated after the server accepts the change, so a
                            // failed call leaves it untouched.
                            item.IS_BOOKMARK = isBookmark
                            loadingEvent.value = Event(AppUtils.isStringOne(isBookmark))
                        } ?: onLoadFailed()
                    }
                })
            }
        }
    }

    override fun onCleared2(item: Any) {
        if (item is LegoReport) {
            // The item clicked for details goes to detailEventData, which opens the detail screen.
            detailEvent.value = Event(item)
        }
    }

    fun refresh () {
        // Shows the list again first, in case an earlier empty load had hidden it.
        mutableSecond.value = Event(true)
        // Invalidating makes the factory create a new data source, which reloads from the start.
        data.value?.dataSource?.invalidate()
    }

    private fun onLoadFailed () {
        // 에러 타입에 따른 처리가 필요하면 아래에 구현
    }
}
