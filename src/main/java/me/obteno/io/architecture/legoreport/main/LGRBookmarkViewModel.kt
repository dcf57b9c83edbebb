/*
 * Supplies the bookmarked Lego report list as a PagedList and answers item callbacks with one-shot
 * events or a bookmark request. restoreState builds the LivePagedListBuilder pipeline, so it has
 * to run before refresh or onUpdated touch data. A page-keyed data source factory does the loading
 * and receives the report use case, mutableFirst, the string load state and viewModelScope. When
 * nothing loads, the boundary callback posts false on mutableSecond so the screen shows its empty
 * state. Other callbacks post navigation events or toggle a bookmark and then invalidate the
 * current data source.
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
class LGRBookmarkViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context), ObjectEventListener {

    @Inject
    lateinit var getLegoReports: GetLegoReports

    @Inject
    lateinit var bookMarkLegoReport: BookMarkLegoReport

    lateinit var data: LiveData<PagedList<LegoReport>>
    /**
     * Exposed read-only through loadStateLiveData, while the data source factory gets this mutable
     * instance.
     */
    private val _loadStateLiveData: MutableLiveData<String> = MutableLiveData<String>().apply { value = "0" }

    val loadStateLiveData: LiveData<String> = _loadStateLiveData

    /**
     * The backing fields stay private, and the fragment only observes the read-only LiveData
     * views.
     */
    private val commentEvent = MutableLiveData<Event<LegoReport>>()
    val commentEventLiveData: LiveData<Event<LegoReport>> = commentEvent

    private val detailEvent = MutableLiveData<Event<LegoReport>>()
    val detailEventLiveData: LiveData<Event<LegoReport>> = detailEvent


    private fun initDataSource() {
        // Pages of 20 items and a first load of 20, with the next page requested once the user
        // comes within 10 items of the end; with placeholders off, the list grows only by loaded
        // items.
        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()


        val dataSourceFactory = LGRPageKeyedDataSource.DataSourceFactory(
            2,
            getLegoReports,
            mutableFirst,
            _loadStateLiveData,
            viewModelScope
        )

        // data is assigned only here, via restoreState. refresh() or onUpdated before that
        // would throw because data is lateinit.
        data = LivePagedListBuilder(dataSourceFactory, config)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<LegoReport>() {
                // Called when a load returns no items at all; posting false makes the fragment
                // hide the list and show the empty container.
                override fun onZeroItemsLoaded() {
                    super.onZeroItemsLoaded()
                    mutableSecond.value = Event(false)
                }

            })
            .build()
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        initDataSource()
    }

    override fun onAdded(item: Any) {
        if (item is LegoReport) {
            // The fragment answers detailEvent by opening the comments screen for this report.
            detailEvent.value = Event(item)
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
                // Toggle: an IS_BOOKMARK value that AppUtils.isStringOne accepts is sent as "0",
                // and any other value is sent as "1".
                val bookmarkVal = if (AppUtils.isStringOne(item.IS_BOOKMARK)) "0" else "1"
                // The request runs inside a coroutine launched in viewModelScope, which is
                // cancelled when the view model is cleared.
                useCaseHandler.execute(
                    bookMarkLegoReport,
                    BookMarkLegoReport.BookmarkParams(
                        item.REPORT_ID,
                        bookmarkVal
                    ),
                    object : UseCase.UseCaseCallback<BookMarkLegoReport.BookmarkResult?> {
                        override fun onError(message: String) {
                            reload()
                        }

                        override fun onSuccess(result: BookMarkLegoReport.BookmarkResult?) {
                            if (result == null) {
                                reload()
                            } else {
                                // A successful toggle invalidates the current data source so a
                                // fresh load rebuilds the list; a null result, an error or a list
                                // not yet emitted falls back to reload().
                                data.value?.let {
                                    it.dataSource.invalidate()
                                } ?: reload()
                            }
                        }
                    })
            }
        }
    }

    override fun onCleared2(item: Any) {
        if (item is LegoReport) {
            // The fragment answers commentEvent by opening the report detail screen.
            commentEvent.value = Event(item)
        }
    }

    override fun reload() {

    }

    fun refresh() {
        // Posting true first reshows the list; invalidation then makes LivePagedListBuilder create
        // a new data source and load again, but only once a list has been emitted.
        mutableSecond.value = Event(true)
        data.value?.dataSource?.invalidate()
    }
}
