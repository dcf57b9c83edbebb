package me.obteno.io.architecture.place.file

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.callbacks.ResultListener
import app.injection.UseCaseProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.domain.usecase.GetPlaceAttrList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.place.detail.domain.usecase.DeleteAttrFile
import me.obteno.io.architecture.place.detail.domain.usecase.GetPlaceAttrFileList
import me.obteno.io.architecture.place.detail.sub.PlaceDetailFileViewModel
import me.obteno.io.architecture.place.file.filter.PlaceFileFilter
import me.obteno.io.cps.R
import me.obteno.io.net.data.AttachFileData
import me.obteno.io.net.data.PlaceAttr
import me.obteno.io.shared.user.UserLegacy
import text.AttendanceFormatter

/**
 * The leader's workplace files (PlaceFileFragment): the files of one file attribute (DATA_TYPE
 * "3") over all workplaces, narrowed by PlaceFileFilter (filters and search), loaded page by page
 * through the workplace detail's file source (PlaceDetailFileViewModel.PlaceAttrFileDataSource).
 * The count opens the attribute picker; a tapped file card offers download and delete, a tapped
 * preview downloads it.
 */
@HiltViewModel
class PlaceFileViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context), ResultListener {

    private val placeAttrListUseCase: GetPlaceAttrList = UseCaseProvider.createGetPlaceAttrList(context)
    private val placeAttrFileListUseCase: GetPlaceAttrFileList = UseCaseProvider.createGetPlaceAttrFileList(context)
    private val deleteAttrFileUseCase: DeleteAttrFile = UseCaseProvider.createDeleteAttrFile(context)

    private val mutableAttr = MutableLiveData<PlaceAttr?>()
    private val mutablePlaceName = MutableLiveData<String>()
    private val mutablePlaceStatus = MutableLiveData<String>()
    private val mutableAttrLoaded = MutableLiveData<Boolean>(false)
    private val mutableAttrOptions = MutableLiveData<Event<List<PlaceAttr>>>()
    private val mutableFileActions = MutableLiveData<Event<AttachFileData>>()
    private val mutableDownloads = SingleLiveEvent<AttachFileData>()
    private val mutableFilterRefreshed = MutableLiveData<Event<Unit>>()

    /** The client's file attributes; null until the first load succeeds. */
    private var attrList: List<PlaceAttr>? = null

    private val config = PagedList.Config.Builder()
        .setPageSize(20)
        .setInitialLoadSizeHint(20)
        .setPrefetchDistance(10)
        .setEnablePlaceholders(false)
        .build()

    /**
     * The workplace detail's file source over all workplaces; the last source made is kept, so a
     * reload also reaches a first page still loading (its list not out yet) with the attribute
     * chosen meanwhile.
     */
    private val sourceFactory = object : DataSource.Factory<Int, AttachFileData>() {
        private val files = PlaceDetailFileViewModel.PlaceAttrFileDataSource.PlaceAttrFileDataSourceFactory(
            placeAttrFileListUseCase, null, mutableAttr, mutablePlaceStatus, mutableFirst, viewModelScope
        ) { PlaceFileFilter.getInstance().getParams() }

        @Volatile
        var current: DataSource<Int, AttachFileData>? = null

        override fun create(): DataSource<Int, AttachFileData> = files.create().also { current = it }
    }

    private val placeList: LiveData<PagedList<AttachFileData>> =
        LivePagedListBuilder(sourceFactory, config).setBoundaryCallback(object : PagedList.BoundaryCallback<AttachFileData>() {
            // The first page decides between the list (true) and the empty view (false).
            override fun onZeroItemsLoaded() {
                mutableSecond.value = Event(false)
            }

            override fun onItemAtFrontLoaded(itemAtFront: AttachFileData) {
                mutableSecond.value = Event(true)
            }
        }).build()

    override fun restoreState(args: Bundle?) {
    }

    // The binding's values (PlaceFileBinding2)

    fun getPlaceList(): LiveData<PagedList<AttachFileData>> = placeList

    /** The shown attribute's name. */
    fun getPlaceName(): LiveData<String> = mutablePlaceName

    /** The shown attribute's file count. */
    fun getPlaceStatus(): LiveData<String> = mutablePlaceStatus

    /** The attribute row shows once a file attribute is chosen. */
    fun getBottomVisible(): LiveData<Boolean> = mutableAttrLoaded

    /** The filter strip's clear button resets every filter. */
    fun onSortClick() {
        mutableFilterRefreshed.value = Event(Unit)
    }

    /** The count opens the attribute picker; nothing happens before the attributes are loaded. */
    fun onStatusClick() {
        attrList?.let { mutableAttrOptions.value = Event(it) }
    }

    // The fragment's events

    /** True shows the file list, false the empty view. */
    fun emptyState(): LiveData<Event<Boolean>> = second

    fun adapterStatus(): LiveData<Event<NetworkState>> = first

    fun filterRefreshed(): LiveData<Event<Unit>> = mutableFilterRefreshed

    fun attrOptions(): LiveData<Event<List<PlaceAttr>>> = mutableAttrOptions

    fun fileActionRequests(): LiveData<Event<AttachFileData>> = mutableFileActions

    fun downloadRequests(): LiveData<AttachFileData> = mutableDownloads

    // PlaceFileAttrCallback's state

    fun setAttrList(list: List<PlaceAttr>) {
        attrList = list
    }

    fun getAttrList(): List<PlaceAttr>? = attrList

    fun getAttrLoadedLive(): MutableLiveData<Boolean> = mutableAttrLoaded

    fun getAttrEmptyLive(): MutableLiveData<Event<Boolean>> = mutableSecond

    /** Loads the client's attributes; PlaceFileAttrCallback keeps the file ones and shows the first. */
    fun fetchData() {
        val callback = PlaceFileAttrCallback(this)
        useCaseHandler.execute(placeAttrListUseCase, GetPlaceAttrList.RequestValues(),
            object : UseCase.UseCaseCallback<GetPlaceAttrList.ResponseValue?> {
                override fun onSuccess(response: GetPlaceAttrList.ResponseValue?) {
                    viewModelScope.launch { callback.onSuccess(response) }
                }

                override fun onError(message: String) {
                    viewModelScope.launch { mutableFirst.value = Event(NetworkState.FACTORY.error(message)) }
                }
            })
    }

    fun selectedAttr(): PlaceAttr? = mutableAttr.value

    /** Shows the files of another attribute; the one already shown is not reloaded. */
    fun selectAttr(attr: PlaceAttr) {
        if (attr.ATTR_ID == selectedAttr()?.ATTR_ID && placeList.value != null) return
        mutableAttr.value = attr
        mutablePlaceName.value = attr.ATTR_NAME
        mutablePlaceStatus.value = AttendanceFormatter.formatNumberString(attr.TOTAL_CNT)
        reloadList()
    }

    /** Reloads the list from the first page with the current filter and search. */
    fun reloadList() {
        sourceFactory.current?.invalidate()
    }

    fun refreshList() {
        reloadList()
    }

    override fun reload() {
        reloadList()
    }

    /** Deletes a file; the list reloads and the toast says so (or that it failed). */
    fun deleteFile(file: AttachFileData) {
        mutableFourth.value = Event(true)
        useCaseHandler.execute(deleteAttrFileUseCase, DeleteAttrFile.RequestValues(file.TYPE_ID, file.FILE_ID),
            object : UseCase.UseCaseCallback<DeleteAttrFile.ResponseValue?> {
                override fun onSuccess(response: DeleteAttrFile.ResponseValue?) {
                    viewModelScope.launch {
                        mutableFourth.value = Event(false)
                        mutableThird.value = Event(wrappedContext.getString(R.string.fileDeletedMessage))
                        reloadList()
                    }
                }

                override fun onError(message: String) {
                    viewModelScope.launch {
                        mutableFourth.value = Event(false)
                        mutableThird.value = Event(wrappedContext.getString(R.string.deleteErrorMessage))
                    }
                }
            })
    }

    /**
     * A tapped preview offers the file's actions (download, delete), as the workplace detail's file
     * list does; a tapped card downloads it; a tapped profile opens it.
     */
    override fun onResult(item: Any?) {
        when (item) {
            is AttachedFileItem ->
                if (item.preview) mutableFileActions.value = Event(item.file)
                else mutableDownloads.value = item.file
            is UserLegacy -> firstEvent.value = item
        }
    }

    /**
     * A tapped file row: preview is true for a tap on the file's preview and false for a tap on
     * the card.
     */
    data class AttachedFileItem(val file: AttachFileData, val preview: Boolean)
}
