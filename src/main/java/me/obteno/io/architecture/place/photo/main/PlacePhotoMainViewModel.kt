package me.obteno.io.architecture.place.photo.main

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import app.attach.AttachImageParam
import app.callbacks.ResultListener
import app.injection.UseCaseProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.domain.usecase.GetPlaceAttrList
import me.obteno.io.architecture.common.domain.usecase.GetPlaceAttrPhotoList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.place.photo.filter.PlacePhotoFilter
import me.obteno.io.net.data.PlaceAttr
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.AttachImageData
import text.AttendanceFormatter

/**
 * The leader's workplace photos (PlacePhotoMainFragment): the photos of one photo attribute over
 * all workplaces, narrowed by PlacePhotoFilter (filters and search), loaded page by page. Another
 * photo attribute can be picked from the title's summary; a tapped photo opens the pager.
 */
@HiltViewModel
class PlacePhotoMainViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context), ResultListener {

    private val placeAttrListUseCase: GetPlaceAttrList = UseCaseProvider.createGetPlaceAttrList(context)
    private val placeAttrPhotoListUseCase: GetPlaceAttrPhotoList = UseCaseProvider.createGetPlaceAttrPhotoList(context)

    private val mutableTitle = MutableLiveData<String>()
    private val mutableSummary = MutableLiveData<String>()
    private val mutableSpanCount = MutableLiveData<Int>(SPAN_COUNT)
    private val mutableRefreshItem = MutableLiveData<Event<Int>>()
    private val mutablePlaceAttr = MutableLiveData<Event<List<PlaceAttr>>>()
    private val mutablePhotoPage = MutableLiveData<Event<AttachImageParam>>()
    private val mutableFilterReset = MutableLiveData<Event<Unit>>()
    val filterReset: LiveData<Event<Unit>> = mutableFilterReset

    private val mutableAttr = MutableLiveData<PlaceAttr?>()

    /** The photo attributes of the client; null until the first load succeeds. */
    private var attrList: List<PlaceAttr>? = null

    private val config = PagedList.Config.Builder()
        .setPageSize(20)
        .setInitialLoadSizeHint(20)
        .setPrefetchDistance(10)
        .setEnablePlaceholders(false)
        .build()

    private val photoSources =
        PhotoDataSource.Factory(placeAttrPhotoListUseCase, null, mutableAttr, mutableSummary, mutableFirst, mutableSecond, viewModelScope)

    private val photoList: LiveData<PagedList<AttachImageData>> =
        LivePagedListBuilder(photoSources, config)
            .build()

    override fun restoreState(args: Bundle?) {
    }

    fun getTitle(): LiveData<String> = mutableTitle

    fun getSummary(): LiveData<String> = mutableSummary

    fun getSpanCount(): LiveData<Int> = mutableSpanCount

    fun getPhotoList(): LiveData<PagedList<AttachImageData>> = photoList

    /** True shows the photo list, false the empty view. */
    fun getEmptyState(): LiveData<Event<Boolean>> = second

    fun getPhotos(): LiveData<Event<NetworkState>> = first

    fun getRefreshItem(): LiveData<Event<Int>> = mutableRefreshItem

    fun getPlaceAttr(): LiveData<Event<List<PlaceAttr>>> = mutablePlaceAttr

    fun getPhotoPage(): LiveData<Event<AttachImageParam>> = mutablePhotoPage

    fun currentAttr(): PlaceAttr? = mutableAttr.value

    /**
     * Loads the client's photo attributes (DATA_TYPE "4") and shows the given one, or the first
     * when it is null or not among them; with no photo attribute the empty view shows.
     */
    fun loadPhotoAttr(attr: PlaceAttr?) {
        useCaseHandler.execute(placeAttrListUseCase, GetPlaceAttrList.RequestValues(),
            object : UseCase.UseCaseCallback<GetPlaceAttrList.ResponseValue?> {
                override fun onSuccess(response: GetPlaceAttrList.ResponseValue?) {
                    val attrs = response?.list?.filterIsInstance<PlaceAttr>()?.filter { it.DATA_TYPE == "4" } ?: return
                    viewModelScope.launch {
                        attrList = attrs
                        val shown = attrs.firstOrNull { it.ATTR_ID == attr?.ATTR_ID } ?: attrs.firstOrNull()
                        if (shown == null) {
                            mutableSecond.value = Event(false)
                        } else {
                            changeAttr(shown)
                        }
                    }
                }

                override fun onError(message: String) {
                    viewModelScope.launch { mutableFirst.value = Event(NetworkState.FACTORY.error(message)) }
                }
            })
    }

    /** Shows the photos of another attribute; the one already shown is not reloaded. */
    fun changeAttr(attr: PlaceAttr) {
        if (attr.ATTR_ID == currentAttr()?.ATTR_ID && photoList.value != null) return
        mutableAttr.value = attr
        mutableTitle.value = attr.ATTR_NAME
        mutableSummary.value = AttendanceFormatter.formatNumberString(attr.TOTAL_CNT)
        reload()
    }

    /** The summary opens the attribute picker; nothing happens before the attributes are loaded. */
    fun onSummaryClick() {
        attrList?.let { mutablePlaceAttr.value = Event(it) }
    }

    /** The filter strip's clear button resets every filter. */
    fun onImageOneClick() {
        mutableFilterReset.value = Event(Unit)
    }

    /** Photos a row of the grid (1, 2 or 3). */
    fun setSpanCount(count: Int) {
        if (mutableSpanCount.value == count) return
        mutableSpanCount.value = count
        mutableRefreshItem.value = Event(count)
    }

    /** Reloads the list from the first page with the current filter and search. */
    override fun reload() {
        // The last source made: also one whose first page is still loading (its list not out yet).
        photoSources.current?.invalidate()
    }

    fun refreshList() {
        reload()
    }

    /** A tapped photo opens the pager on it; a tapped profile opens the profile. */
    override fun onResult(item: Any?) {
        when (item) {
            is AttachImageData -> {
                val photos = ArrayList<AttachImageData>(photoList.value ?: emptyList())
                mutablePhotoPage.value = Event(
                    AttachImageParam(photos, photos.indexOf(item).coerceAtLeast(0), mutableSummary.value)
                )
            }
            is UserLegacy -> firstEvent.value = item
        }
    }

    /**
     * A page of the shown attribute's photos: of one workplace when workplaceId is given (the
     * workplace detail's photos, PlaceDetailPhotoViewModel), else of all workplaces narrowed by
     * PlacePhotoFilter's parameters.
     */
    class PhotoDataSource(
        private val useCase: GetPlaceAttrPhotoList,
        private val workplaceId: String?,
        private val attr: MutableLiveData<PlaceAttr?>,
        private val totalCount: MutableLiveData<String>,
        private val networkState: MutableLiveData<Event<NetworkState>>,
        private val listShown: MutableLiveData<Event<Boolean>>,
        private val scope: CoroutineScope
    ) : PageKeyedDataSource<Int, AttachImageData>() {

        private val useCaseHandler = UseCaseProvider.getArchitectureInstance()

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, AttachImageData>) {
            load(0) { photos, isLast ->
                // The first page decides between the list and the empty view.
                scope.launch { listShown.value = Event(photos.isNotEmpty()) }
                callback.onResult(photos, null, if (isLast) null else 1)
            }
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, AttachImageData>) {
            load(params.key) { photos, isLast -> callback.onResult(photos, if (isLast) null else params.key + 1) }
        }

        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, AttachImageData>) {
        }

        private fun load(page: Int, onLoaded: (photos: List<AttachImageData>, isLast: Boolean) -> Unit) {
            val attrId = attr.value?.ATTR_ID
            if (attrId == null) {
                // No attribute yet: an empty first page, loaded again once one is chosen.
                onLoaded(emptyList(), true)
                return
            }
            setNetworkState(NetworkState.FACTORY.loading())
            val requestValues = if (workplaceId != null) {
                GetPlaceAttrPhotoList.RequestValues(page, workplaceId, attrId)
            } else {
                GetPlaceAttrPhotoList.RequestValues(page, attrId, PlacePhotoFilter.getInstance().getParams())
            }
            useCaseHandler.execute(useCase, requestValues,
                object : UseCase.UseCaseCallback<GetPlaceAttrPhotoList.ResponseValue?> {
                    override fun onSuccess(response: GetPlaceAttrPhotoList.ResponseValue?) {
                        // A source replaced while its page was on the way leaves the count and the
                        // list-or-empty state to the new one.
                        if (isInvalid) return
                        if (response == null) {
                            setNetworkState(NetworkState.FACTORY.error(""))
                            return
                        }
                        setNetworkState(NetworkState.FACTORY.loaded())
                        if (page == 0) scope.launch { totalCount.value = AttendanceFormatter.formatNumberString(response.total) }
                        // The source hands the response's IS_LAST flag on in the hasMore field.
                        onLoaded(response.photos.filterIsInstance<AttachImageData>(), response.hasMore)
                    }

                    override fun onError(message: String) {
                        setNetworkState(NetworkState.FACTORY.error(message))
                    }
                })
        }

        private fun setNetworkState(state: NetworkState) {
            scope.launch { networkState.value = Event(state) }
        }

        class Factory(
            private val useCase: GetPlaceAttrPhotoList,
            private val workplaceId: String?,
            private val attr: MutableLiveData<PlaceAttr?>,
            private val totalCount: MutableLiveData<String>,
            private val networkState: MutableLiveData<Event<NetworkState>>,
            private val listShown: MutableLiveData<Event<Boolean>>,
            private val scope: CoroutineScope
        ) : DataSource.Factory<Int, AttachImageData>() {
            /** The last source made, for a reload that comes before its list is out. */
            @Volatile
            var current: DataSource<Int, AttachImageData>? = null

            override fun create(): DataSource<Int, AttachImageData> =
                PhotoDataSource(useCase, workplaceId, attr, totalCount, networkState, listShown, scope).also { current = it }
        }
    }

    companion object {
        /** Photos a row when the screen opens. */
        const val SPAN_COUNT = 3
    }
}
