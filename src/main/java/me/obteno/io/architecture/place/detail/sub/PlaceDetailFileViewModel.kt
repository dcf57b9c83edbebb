/*
 * Backs a screen that lists the files attached to one place attribute of a workplace, twenty per
 * page, and lets the user delete a file or switch to another attribute. setupFileList must run
 * first: it starts the attribute-list fetch, stores the chosen attribute and builds the PagedList
 * LiveData over a PlaceAttrFileDataSource factory. The view model and every data source share the
 * same attribute and total-count LiveData. Switching the attribute or deleting a file therefore
 * only invalidates the current source, and the factory's next source reads the new attribute ID
 * when it loads. Use-case results arrive through callbacks and are pushed into LiveData, most of
 * them wrapped in Event.
 */
package me.obteno.io.architecture.place.detail.sub

import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.callbacks.ResultListener
import app.injection.UseCaseProvider
import app.resources2.StringIds
import text.AttendanceFormatter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.domain.usecase.GetPlaceAttrList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.place.detail.domain.usecase.DeleteAttrFile
import me.obteno.io.architecture.place.detail.domain.usecase.GetPlaceAttrFileList
import me.obteno.io.architecture.place.file.PlaceFileViewModel
import me.obteno.io.net.data.AttachFileData
import me.obteno.io.net.data.PlaceAttr
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.cps.R

/**
 * As a ResultListener it receives items picked elsewhere through onResult and turns them into
 * observable events.
 */
@HiltViewModel
class PlaceDetailFileViewModel @Inject constructor(@ApplicationContext context: Context) : KotlinBaseViewModel(context), ResultListener {
    private val placeAttrListUseCase: GetPlaceAttrList = UseCaseProvider.createGetPlaceAttrList(context)
    private val placeAttrFileListUseCase: GetPlaceAttrFileList = UseCaseProvider.createGetPlaceAttrFileList(context)
    private val deleteAttrFileUseCase: DeleteAttrFile = UseCaseProvider.createDeleteAttrFile(context)

    private val mutableAttrName = MutableLiveData<String>()
    val attrName: LiveData<String> = mutableAttrName

    private val mutableTotalCount = MutableLiveData<String>()
    val totalCount: LiveData<String> = mutableTotalCount

    private val mutableFilteredAttrs = MutableLiveData<Event<List<PlaceAttr>>>()
    val filteredAttrs: LiveData<Event<List<PlaceAttr>>> = mutableFilteredAttrs

    private val mutableSelectedFile = MutableLiveData<Event<AttachFileData>>()
    val selectedFile: LiveData<Event<AttachFileData>> = mutableSelectedFile

    /**
     * Set to true after a file is deleted successfully and never reset here, so it records whether
     * any deletion happened during this view model's life.
     */
    var deleted = false

    /**
     * Besides storing the value, the setter feeds mutableAttr, which the data sources read at load
     * time. For a non-null attribute it also shows the name and its own TOTAL_CNT at once, until a
     * loaded first page replaces the count with the server's figure. Setting null changes only
     * mutableAttr.
     */
    var attr: PlaceAttr? = null
        set(value) {
            field = value
            mutableAttr.value = value
            value?.let {
                mutableAttrName.value = it.ATTR_NAME
                mutableTotalCount.value = AttendanceFormatter.formatNumberString(it.TOTAL_CNT)
            }
        }
    private val mutableAttr = MutableLiveData<PlaceAttr?>()

    override fun restoreState(bundle: Bundle?) {

    }

    /**
     * Stays null until loadAttrList succeeds; it then holds only the attributes whose DATA_TYPE is
     * "3".
     */
    var attrList: List<PlaceAttr>? = null

    /**
     * Routes by runtime type. A bare AttachFileData or the file inside an AttachedFileItem becomes
     * a one-shot selectedFile event, and a UserLegacy goes to firstEvent. Any other type is
     * ignored.
     */
    override fun onResult(item: Any) {
        if (item is AttachFileData) {
            mutableSelectedFile.value = Event(item)
        } else if (item is PlaceFileViewModel.AttachedFileItem) {
            mutableSelectedFile.value = Event(item.file)
        } else if (item is UserLegacy) {
            firstEvent.value = item
        }
    }

    fun deleteOptionFile(file: AttachFileData) {
        viewModelScope.launch {
            // Raised before the request and lowered on both success and error, so the flag always
            // returns to false.
            mutableFourth.value = Event(true)

            val requestValues = DeleteAttrFile.RequestValues(file.TYPE_ID, file.FILE_ID)
            useCaseHandler.execute(deleteAttrFileUseCase, requestValues, object : UseCase.UseCaseCallback<DeleteAttrFile.ResponseValue?> {
                override fun onSuccess(response: DeleteAttrFile.ResponseValue?) {
                    mutableFourth.value = Event(false)

                    // A null response only lowers the flag: the deleted mark, message and refresh
                    // are skipped.
                    if (response != null) {
                        deleted = true

                        mutableThird.value = Event(wrappedContext.getString(R.string.fileDeletedMessage))

                        // Invalidating the source reloads from page 0, so the deleted file drops
                        // out and the total count is refreshed from the response.
                        refreshPagedList()
                    }
                }

                override fun onError(message: String) {
                    mutableFourth.value = Event(false)
                    mutableThird.value = Event(wrappedContext.getString(R.string.deleteErrorMessage))
                }
            })
        }
    }

    private fun loadAttrList() {
        viewModelScope.launch {
            val requestValues = GetPlaceAttrList.RequestValues()
            useCaseHandler.execute(placeAttrListUseCase, requestValues, object : UseCase.UseCaseCallback<GetPlaceAttrList.ResponseValue?> {
                override fun onSuccess(response: GetPlaceAttrList.ResponseValue?) {
                    if (response != null) {
                        // filterIsInstance drops any list element that is not a PlaceAttr before
                        // the DATA_TYPE filter is applied.
                        val list = response.list.filterIsInstance<PlaceAttr>()
                        attrList = list.filter { it.DATA_TYPE == "3" }
                    }
                }

                override fun onError(message: String) {
                    // The use case reports no text of its own (always ""), so the load-failed
                    // message is shown.
                    mutableThird.value = Event(wrappedContext.getString(R.string.loadFailed))
                }
            })
        }
    }

    /**
     * Requires data to be set by setupFileList, since reading a lateinit property before
     * assignment throws. If no PagedList has been emitted yet, dataSource is not reached and
     * nothing is invalidated, though mutableSecond is still set.
     */
    private fun refreshPagedList() {
        mutableSecond.value = Event(true)
        data.value?.dataSource?.invalidate()
    }

    /**
     * Does nothing before an attribute is set or when the same ID is chosen again. For example,
     * with current ATTR_ID "A", passing "A" is ignored, while passing "B" stores it and reloads.
     */
    fun changeAttr(attr: PlaceAttr) {
        if (this.attr != null && attr.ATTR_ID != this.attr!!.ATTR_ID) {
            this.attr = attr
            refreshPagedList()
        }
    }

    /**
     * Assigned once in setupFileList; every later access depends on that call.
     */
    lateinit var data: LiveData<PagedList<AttachFileData>>

    fun setupFileList(place: WorkplaceLegacy, attr: PlaceAttr) {
        loadAttrList()

        this.attr = attr

        // Pages of 20 with a first load of 20, and the next page is requested when the user is
        // within 10 items of the end. Without placeholders the list grows only by loaded items.
        val config = PagedList.Config.Builder()
                .setPageSize(20)
                .setInitialLoadSizeHint(20)
                .setPrefetchDistance(10)
                .setEnablePlaceholders(false)
                .build()

        // The view model's own LiveData objects are handed over, so every source the factory
        // creates writes the count and network state where the screen observes them.
        val dataSourceFactory = PlaceAttrFileDataSource.PlaceAttrFileDataSourceFactory(
                placeAttrFileListUseCase,
                place.WORKPLACE_ID,
                mutableAttr,
                mutableTotalCount,
                mutableFirst,
                viewModelScope)

        // refreshPagedList sets mutableSecond to true, and this callback sets it back to false
        // only when a load returns no items at all.
        data = LivePagedListBuilder(dataSourceFactory, config).setBoundaryCallback(object : PagedList.BoundaryCallback<AttachFileData>() {
            override fun onZeroItemsLoaded() {
                super.onZeroItemsLoaded()

                mutableSecond.value = Event(false)
            }
        }).build()
    }

    /**
     * Emits the cached list as a fresh Event on each call, so the same list can be shown again.
     * Nothing is emitted while the fetch has not succeeded.
     */
    fun postAttrList() {
        attrList?.let {
            mutableFilteredAttrs.value = Event(it)
        }
    }

    /**
     * A page of the attribute's files: of one workplace when workplaceId is given (this dialog),
     * else over all workplaces with the filter parameters extraParams gives at load time (the
     * leader's file screen, PlaceFileViewModel).
     */
    class PlaceAttrFileDataSource(
            private val getPlaceAttrFileList: GetPlaceAttrFileList,
            private val workplaceId: String?,
            private val attr: MutableLiveData<PlaceAttr?>,
            private val totalCount: MutableLiveData<String>,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val viewModelScope: CoroutineScope,
            private val extraParams: (() -> HashMap<String, String>)? = null)
        : PageKeyedDataSource<Int, AttachFileData>() {

        /**
         * Two request shapes: with a workplace the call is (page, workplaceId, attrId). Without
         * one, extraParams is invoked on every load so the current filters are used, and a missing
         * provider falls back to an empty map.
         */
        private fun requestValues(page: Int, attrId: String?): GetPlaceAttrFileList.RequestValues =
            if (workplaceId != null) {
                GetPlaceAttrFileList.RequestValues(page, workplaceId, attrId)
            } else {
                GetPlaceAttrFileList.RequestValues(page, attrId, extraParams?.invoke() ?: HashMap<String, String>())
            }

        /**
         * Each source fetches its own handler from UseCaseProvider instead of sharing the view
         * model's.
         */
        private val useCaseHandler = UseCaseProvider.getArchitectureInstance()

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, AttachFileData>) {
            setNetworkState(NetworkState.FACTORY.loading())

            // The attribute is read when the load starts, not when the source is created, which
            // lets an invalidation pick up an attribute changed in between.
            val value: PlaceAttr? = attr.value

            val requestValues = requestValues(0, value?.ATTR_ID)
            useCaseHandler.execute(getPlaceAttrFileList, requestValues, object : UseCase.UseCaseCallback<GetPlaceAttrFileList.ResponseValue?> {
                override fun onSuccess(response: GetPlaceAttrFileList.ResponseValue?) {
                    // A source replaced while its first page was on the way (another attribute or
                    // filter) leaves the count and state to the new one.
                    if (isInvalid) return
                    try {
                        if (response != null) {
                            setNetworkState(NetworkState.FACTORY.loaded())

                            setTotalCount(response.totalCount)

                            // Pages are numbered from 0. The first page reports 0 as its previous
                            // key and 1 as its next key, or null as the next key when it is the
                            // only page, which stops further appends.
                            if (response.isLastPage) {
                                callback.onResult(response.items, 0, null)
                            } else {
                                callback.onResult(response.items, 0, 1)
                            }
                        } else {
                            setNetworkState(NetworkState.FACTORY.error(""))
                        }
                    } catch (e: Exception) {
                        setNetworkState(NetworkState.FACTORY.error(""))
                    }
                }

                override fun onError(message: String) {
                    setNetworkState(NetworkState.FACTORY.error(message))
                }
            })
        }

        /**
         * Left empty, so paging only moves forward from page 0 and the previous key is never
         * requested.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, AttachFileData>) {

        }

        /**
         * Callbacks may arrive off the main thread, and LiveData.value may only be set on it.
         * Launching on the given scope, viewModelScope here, moves the assignment there.
         */
        private fun setNetworkState(state: NetworkState) {
            viewModelScope.launch {
                networkState.value = Event(state)
            }
        }

        /**
         * Applies the same number formatting as the attr setter and posts through the scope for
         * the same thread reason. Only the first page calls it, so later pages keep the count it
         * set.
         */
        private fun setTotalCount(count: String) {
            viewModelScope.launch {
                totalCount.value = AttendanceFormatter.formatNumberString(count)
            }
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, AttachFileData>) {
            setNetworkState(NetworkState.FACTORY.loading())

            val value: PlaceAttr? = attr.value

            // params.key is the page number handed out by the previous load: 1 after the first
            // page, then 2, and so on.
            val requestValues = requestValues(params.key, value?.ATTR_ID)
            useCaseHandler.execute(getPlaceAttrFileList, requestValues, object : UseCase.UseCaseCallback<GetPlaceAttrFileList.ResponseValue?> {
                override fun onSuccess(response: GetPlaceAttrFileList.ResponseValue?) {
                    if (response != null) {
                        setNetworkState(NetworkState.FACTORY.loaded())

                        // A last page passes null as the next key, so paging ends. Otherwise the
                        // key advances by one.
                        if (response.isLastPage) {
                            callback.onResult(response.items, null)
                        } else {
                            callback.onResult(response.items, params.key + 1)
                        }
                    } else {
                        setNetworkState(NetworkState.FACTORY.error(""))
                    }
                }

                override fun onError(message: String) {
                    setNetworkState(NetworkState.FACTORY.error(message))
                }
            })
        }

        class PlaceAttrFileDataSourceFactory(private val getPlaceAttrFileList: GetPlaceAttrFileList,
                                             private val workplaceId: String?,
                                             private val attr: MutableLiveData<PlaceAttr?>,
                                             private val totalCount: MutableLiveData<String>,
                                             private val networkState: MutableLiveData<Event<NetworkState>>,
                                             private val viewModelScope: CoroutineScope,
                                             private val extraParams: (() -> HashMap<String, String>)? = null)
            : DataSource.Factory<Int, AttachFileData>() {
            /**
             * A new source is built on each invalidation with the same shared arguments, so no
             * state is carried over apart from those LiveData objects and the scope.
             */
            override fun create(): DataSource<Int, AttachFileData> {
                return PlaceAttrFileDataSource(getPlaceAttrFileList, workplaceId, attr, totalCount, networkState, viewModelScope, extraParams)
            }
        }
    }
}
