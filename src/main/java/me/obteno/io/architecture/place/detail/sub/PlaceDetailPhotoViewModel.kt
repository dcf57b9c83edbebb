package me.obteno.io.architecture.place.detail.sub

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.attach.AttachImageParam
import app.callbacks.ResultListener
import app.injection.UseCaseProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.common.domain.usecase.GetPlaceAttrList
import me.obteno.io.architecture.common.domain.usecase.GetPlaceAttrPhotoList
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.place.photo.main.PlacePhotoMainViewModel
import me.obteno.io.net.data.PlaceAttr
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.AttachImageData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import text.AttendanceFormatter
import me.obteno.io.cps.R

/**
 * The photos of one photo attribute of a workplace (PlaceDetailPhotoDialogFragment), loaded page by
 * page; another photo attribute of the workplace can be picked, and a tapped photo opens the pager.
 */
@HiltViewModel
class PlaceDetailPhotoViewModel @Inject constructor(@ApplicationContext context: Context) :
    KotlinBaseViewModel(context), ResultListener {

    private val placeAttrListUseCase: GetPlaceAttrList = UseCaseProvider.createGetPlaceAttrList(context)
    private val placeAttrPhotoListUseCase: GetPlaceAttrPhotoList = UseCaseProvider.createGetPlaceAttrPhotoList(context)

    private val mutableAttrName = MutableLiveData<String>()
    val attrName: LiveData<String> = mutableAttrName

    private val mutableTotalCount = MutableLiveData<String>()
    val totalCount: LiveData<String> = mutableTotalCount

    private val mutableSpanCount = MutableLiveData<Event<Int>>()

    /** Photos a row of the grid (1, 2 or 3): the binding marks the matching tab selected. */
    private val mutableState = MutableLiveData<Int>(SPAN_COUNT)
    private val mutableAttrPicker = MutableLiveData<Event<List<PlaceAttr>>>()
    private val mutablePhotoPage = MutableLiveData<Event<AttachImageParam>>()

    private val mutableAttr = MutableLiveData<PlaceAttr?>()
    private var place: WorkplaceLegacy? = null

    /** The photo attributes of the workplace; null until the first load succeeds. */
    private var attrList: List<PlaceAttr>? = null

    /** Set when a photo was changed in the pager, so the caller reloads the attributes. */
    private var reloadNeeded = false

    lateinit var data: LiveData<PagedList<AttachImageData>>

    /** True shows the photo list, false the empty view. */
    fun contentVisible(): LiveData<Event<Boolean>> = second

    fun networkState(): LiveData<Event<NetworkState>> = first

    fun spanCount(): LiveData<Event<Int>> = mutableSpanCount

    fun getState(): LiveData<Int> = mutableState

    fun attrPickerEvent(): LiveData<Event<List<PlaceAttr>>> = mutableAttrPicker

    fun photoPageEvent(): LiveData<Event<AttachImageParam>> = mutablePhotoPage

    fun selectedAttr(): PlaceAttr? = mutableAttr.value

    override fun restoreState(args: Bundle?) {
    }

    fun start(place: WorkplaceLegacy, attr: PlaceAttr) {
        this.place = place
        applyAttr(attr)
        loadAttrList()
        mutableSpanCount.value = Event(mutableState.value ?: SPAN_COUNT)

        val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(false)
            .build()
        // The workplace's photos through the photo list's paged source; its first page decides
        // between the list and the empty view.
        val factory = PlacePhotoMainViewModel.PhotoDataSource.Factory(
            placeAttrPhotoListUseCase, place.WORKPLACE_ID, mutableAttr, mutableTotalCount, mutableFirst, mutableSecond, viewModelScope
        )
        data = LivePagedListBuilder(factory, config).build()
    }

    private fun applyAttr(attr: PlaceAttr) {
        mutableAttr.value = attr
        mutableAttrName.value = attr.ATTR_NAME
        mutableTotalCount.value = AttendanceFormatter.formatNumberString(attr.TOTAL_CNT)
    }

    private fun loadAttrList() {
        useCaseHandler.execute(placeAttrListUseCase, GetPlaceAttrList.RequestValues(),
            object : UseCase.UseCaseCallback<GetPlaceAttrList.ResponseValue?> {
                override fun onSuccess(response: GetPlaceAttrList.ResponseValue?) {
                    // Only photo attributes (DATA_TYPE "4") can be picked here.
                    response?.let { attrList = it.list.filterIsInstance<PlaceAttr>().filter { attr -> attr.DATA_TYPE == "4" } }
                }

                override fun onError(message: String) {
                    // The use case reports no text of its own (always ""), so the load-failed
                    // message is shown.
                    mutableThird.value = Event(wrappedContext.getString(R.string.loadFailed))
                }
            })
    }

    /** Opens the attribute picker; does nothing before the attributes are loaded. */
    fun onSubtitleClick() {
        attrList?.let { mutableAttrPicker.value = Event(it) }
    }

    /** The binding's three tabs: photos a row of the grid (1, 2 or 3). */
    fun selectTab(count: Int) {
        if (mutableState.value == count) return
        mutableState.value = count
        mutableSpanCount.value = Event(count)
    }

    fun selectAttr(attr: PlaceAttr) {
        if (attr.ATTR_ID == selectedAttr()?.ATTR_ID) return
        applyAttr(attr)
        reload()
    }

    fun setReloadNeeded(needed: Boolean) {
        reloadNeeded = needed
    }

    /** Reloads the list from the first page. */
    override fun reload() {
        if (::data.isInitialized) data.value?.dataSource?.invalidate()
    }

    /**
     * What the caller gets back: the shown attribute when a photo was changed, so it refreshes that
     * attribute; an empty list when nothing changed.
     */
    fun resultAttrs(): List<PlaceAttr> =
        if (reloadNeeded) listOfNotNull(selectedAttr()) else emptyList()

    /** A tapped photo opens the pager on it; a tapped profile opens the profile. */
    override fun onResult(item: Any?) {
        when (item) {
            is AttachImageData -> {
                val photos = ArrayList<AttachImageData>(data.value ?: emptyList())
                mutablePhotoPage.value = Event(
                    AttachImageParam(photos, photos.indexOf(item).coerceAtLeast(0), mutableTotalCount.value)
                )
            }
            is UserLegacy -> firstEvent.value = item
        }
    }

    companion object {
        /** Photos per row of the grid. */
        const val SPAN_COUNT = 3
    }
}
