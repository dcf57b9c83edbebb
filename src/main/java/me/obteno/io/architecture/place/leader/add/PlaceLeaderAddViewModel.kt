/*
 * Drives the add-or-edit workplace form. restoreState reads the operation type and an optional
 * legacy workplace from the arguments and builds the single address UiModel. It then loads
 * workplace attributes into a second list of PlaceLeaderAddItem2 rows: code, city, optional
 * region, retailer, and custom text and option fields. Both ArrayLists hold the form state; item
 * callbacks change them in place and republish them through LiveData, while one-shot scroll,
 * dialog and dismiss requests go out through uiEvents. Saving reads both lists back into a
 * WorkplaceInfoRequest.Add, which is sent as a new workplace in ADD mode or converted to an update
 * in EDIT mode. Progress is reported by posting Event(true) and Event(false) to mutableFourth, and
 * messages by posting strings to mutableThird.
 */
package me.obteno.io.architecture.place.leader.add

import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import app.result.ApiResult
import app.result.LoadState
import app.injection.UseCaseProvider
import app.text.AppUtils
import app.resources2.DimenIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.input2.PlaceLeaderAddAdapter2.PlaceLeaderAddItem2
import app.mapper3.toWorkplaceUpdate

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

import java.io.Serializable

import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.config.enums.AttWorkplaceAuth
import me.obteno.domain.usecase.location.GetGpsRealTimeLocation
import me.obteno.domain.usecase.location.GetWifiLocation
import me.obteno.domain.usecase.workplace.AddWorkplace
import me.obteno.domain.usecase.workplace.DeleteWorkplace
import me.obteno.domain.usecase.workplace.EditWorkplaceDetail
import me.obteno.domain.usecase.workplace.GetWorkplaceAttrsInfo
import me.obteno.domain.usecase.workplace.GetWorkplaceDetail
import me.obteno.io.architecture.common.search.SearchCustomItem
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.UseCase.UseCaseCallback
import me.obteno.io.architecture.data.onboarding.usecase.PutOnBoardingCompleteInfo
import me.obteno.io.architecture.ext.toWorkplaceDetail
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.architecture.place.leader.add.adapter.PlaceLeaderAddAdapter
import me.obteno.io.data.Account
import me.obteno.io.shared.city.City
import me.obteno.io.shared.location.IOGpsLocation
import me.obteno.io.shared.location.IOWifiLocation
import me.obteno.io.shared.location.toWorkplaceWifi
import me.obteno.io.shared.region.Region
import me.obteno.io.shared.retailer.Retailer
import me.obteno.io.shared.workplace.WorkplaceAttr
import me.obteno.io.shared.workplace.WorkplaceAttrDataType
import me.obteno.io.shared.workplace.WorkplaceDetail
import me.obteno.io.shared.workplace.WorkplaceInfoRequest
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.util.FuncSet
import me.obteno.io.cps.R

/**
 * Hilt supplies the application context and the location and workplace use cases, while the
 * onboarding use case is created from UseCaseProvider when the object is built.
 */
@HiltViewModel
class PlaceLeaderAddViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getWifiLocationUseCase: GetWifiLocation,
    private val getGpsLocationUseCase: GetGpsRealTimeLocation,
    private val getAttrsInfoUseCase: GetWorkplaceAttrsInfo,
    private val addWorkplaceUseCase: AddWorkplace,
    internal val getWorkplaceDetailUseCase: GetWorkplaceDetail,
    private val editWorkplaceDetailUseCase: EditWorkplaceDetail,
    private val deleteWorkplaceUseCase: DeleteWorkplace,
) : KotlinBaseViewModel(context) {

    /* ---------- 외부 Event ---------- */
    sealed class PlaceLeaderAddEvent {
        object EmptyEvent : PlaceLeaderAddEvent()
        object ScrollToTopEvent : PlaceLeaderAddEvent()
        object ScrollToBottomEvent : PlaceLeaderAddEvent()
        /**
         * customId is the attribute id of an Option row and null for the built-in city, region and
         * retailer rows, as passed by buildSelectItems.
         */
        data class OpenSearchRealtimeDialogFragment(
            val targetType: SearchTarget,
            val customId: String?
        ) : PlaceLeaderAddEvent()

        /**
         * Emitted by resetAttrItem with the row's index in additionalItems and a zero delay.
         */
        data class MoveScrollToPosition(
            val position: Int,
            val delayMilliSecond: Long
        ) : PlaceLeaderAddEvent()

        object ClearAddressEvent : PlaceLeaderAddEvent()
        /**
         * position is an index into additionalItems, set by applySelectedItem for the row it just
         * changed.
         */
        data class NotifyAdditionalAdapterItemPositionChanged(val position: Int) :
            PlaceLeaderAddEvent()

        /**
         * qrPath and workplaceName come from the server response, with workplaceName falling back
         * to an empty string; isQrWorkplace is true when the address row's attWorkplaceAuth is QR.
         */
        data class DismissDialogAfterEditWorkplaceDetail(
            val isQrWorkplace: Boolean,
            val qrPath: String?,
            val workplaceName: String
        ) :
            PlaceLeaderAddEvent()

        /**
         * Carries the same three values as the edit variant, filled from the add response instead.
         */
        data class DismissDialogAfterRegistWorkplace(
            val isQrWorkplace: Boolean,
            val qrPath: String?,
            val workplaceName: String
        ) :
            PlaceLeaderAddEvent()

        /**
         * Sent after applyWorkplaceDetail and resetSelectItem change rows in place.
         */
        object RefreshItemsEvent : PlaceLeaderAddEvent()
    }

    /**
     * Subclasses are data classes, so rows are found by value: two targets match when their
     * titles, and for Option also their SearchItems, are equal. City, Region and Retailer pass
     * their SearchType to the base; the other subclasses leave it null.
     */
    sealed class SearchTarget(open val searchType: SearchType? = null) {
        abstract val title: String

        data class WorkplaceCode(override val title: String) : SearchTarget()

        data class Text(override val title: String) : SearchTarget()

        data class City(
            override val title: String,
            override val searchType: SearchType = SearchType.CITY
        ) : SearchTarget(searchType)

        data class Region(
            override val title: String,
            override val searchType: SearchType = SearchType.REGION
        ) : SearchTarget(searchType)

        data class Retailer(
            override val title: String,
            override val searchType: SearchType = SearchType.RETAILER
        ) : SearchTarget(searchType)

        /**
         * searchItem holds the CUSTOM-type option list that the search dialog shows for this
         * attribute.
         */
        data class Option(
            override val title: String,
            val searchItem: SearchItem
        ) : SearchTarget()
    }

    /**
     * Chooses the direction used by emitScrollEvent; it stays false until setScrollPending changes
     * it.
     */
    private var scrollPending: Boolean = false

    /**
     * Serializable so it can travel in the arguments Bundle under EXTRA_KEY_TYPE.
     */
    enum class WorkplaceOperationType : Serializable {
        ADD,
        EDIT
    }

    private val putOnBoardingCompleteUseCase = UseCaseProvider.createPutOnBoardingCompleteInfo(context)
    /**
     * Set by restoreState or setPlaceOperationType; as a lateinit property it throws if read
     * before then, which is why isAddMode checks isInitialized first.
     */
    private lateinit var placeOperationType: WorkplaceOperationType

    /**
     * Every one-shot UI request from this class goes out through this event stream.
     */
    private val _uiEvents = SingleLiveEvent<PlaceLeaderAddEvent>()
    val uiEvents: LiveData<PlaceLeaderAddEvent> get() = _uiEvents

    //// uiModels
    private val uiModels: ArrayList<PlaceLeaderAddAdapter.UiModel> = arrayListOf()
    /**
     * Publishes the same uiModels list object, so in-place edits to its rows are visible through
     * uiModelsLive before a new value is set.
     */
    private val _uiModels = MutableLiveData<ArrayList<PlaceLeaderAddAdapter.UiModel>>()
    val uiModelsLive: LiveData<ArrayList<PlaceLeaderAddAdapter.UiModel>> get() = _uiModels

    //// additionalItems
    private val _additionalItems =
        MutableLiveData<ArrayList<PlaceLeaderAddItem2>>()
    /**
     * Each update publishes the same additionalItems list object; observers are notified but never
     * receive a new list.
     */
    val additionalItemsLive: LiveData<ArrayList<PlaceLeaderAddItem2>>
        get() = _additionalItems

    /**
     * Backing list of form rows. buildAdditionalItems appends to it without clearing it, and
     * applySelectedItem, resetSelectItem and buildAddRequest find rows by scanning it.
     */
    private val additionalItems =
        arrayListOf<PlaceLeaderAddItem2>()

    /**
     * Holds the detail stored by applyWorkplaceDetail; deleteWorkplace takes its id from here.
     */
    private var workplaceDetail: WorkplaceDetail? = null
    /**
     * Recomputed only when updateSaveEnabled is called; it does not follow _nameValid or
     * _workplaceLoaded on its own.
     */
    private val _saveEnabled = MutableLiveData(false)
    val saveEnabledLive: LiveData<Boolean> = _saveEnabled
    /**
     * Set by the address row's name input callback: true for any non-empty text.
     */
    private val _nameValid = MutableLiveData(false)
    val nameValidLive: LiveData<Boolean> = _nameValid
    /**
     * Becomes true once applyWorkplaceDetail receives a non-null detail, and is exposed under the
     * name locationValidLive.
     */
    private val _workplaceLoaded = MutableLiveData(false)
    val locationValidLive: LiveData<Boolean> = _workplaceLoaded

    /**
     * Holds addWorkplaceTitle in ADD mode and editWorkplaceTitle in EDIT mode, set in
     * restoreState.
     */
    private val _titleResId = MutableLiveData<Int>()
    val titleResIdLive: LiveData<Int>
        get() = _titleResId

    /**
     * Filled only when the legacy data maps to a detail with a workplaceId and otherwise stays
     * empty; editWorkplaceDetail sends it with the update.
     */
    private var workplaceId = ""

    /**
     * Uses postValue, so it can report from whichever thread the failing coroutine ran on: it
     * lowers the flag and shows the generic commonError message.
     */
    override val exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, _ ->
            mutableFourth.postValue(Event(false))
            mutableThird.postValue(Event(wrappedContext.getString(R.string.commonError)))
        }

    /**
     * A null Bundle returns at once, leaving the operation type unset and nothing loaded.
     */
    override fun restoreState(args: Bundle?) {
        args ?: return
        // API 33 added the typed getSerializable overload; older versions use the untyped call
        // with a safe cast, so in both paths a value of the wrong type becomes null.
        val sdkInt = Build.VERSION.SDK_INT
        val type = (if (sdkInt >= 33) {
            args.getSerializable(EXTRA_KEY_TYPE, WorkplaceOperationType::class.java)
        } else {
            args.getSerializable(EXTRA_KEY_TYPE) as? WorkplaceOperationType
        }) ?: WorkplaceOperationType.ADD
        // At this point a missing or mistyped EXTRA_KEY_TYPE has already fallen back to ADD.
        setPlaceOperationType(type)
        _titleResId.value =
            if (getOperationType() == WorkplaceOperationType.ADD) R.string.addWorkplaceTitle
            else R.string.editWorkplaceTitle

        val workplaceData = if (sdkInt >= 33) {
            args.getSerializable(EXTRA_KEY_DATA, WorkplaceLegacy::class.java)
        } else {
            args.getSerializable(EXTRA_KEY_DATA) as? WorkplaceLegacy
        }
        // Runs even when workplaceData is null, so the address row and attribute rows are still
        // built for an empty form.
        loadLegacyWorkplace(workplaceData)
    }

    /**
     * Copies the address fields from workplaceDetail into the existing address row and leaves its
     * name input untouched. It does nothing when no detail is held or no row exists; missing
     * values become lat and lng 0.0 and radius 100.0.
     */
    fun updateAddressItem() {
        val detail = workplaceDetail ?: return
        uiModels.indexOfFirst { it is PlaceLeaderAddAdapter.UiModel.ItemPlaceLeaderAddShowAddresses }
            .takeIf { it != -1 }
            ?.let { idx ->
                (uiModels[idx] as? PlaceLeaderAddAdapter.UiModel.ItemPlaceLeaderAddShowAddresses)
                    ?.apply {
                        workplaceAddress = detail.workplaceAddr ?: ""
                        workplaceAddressDetail = detail.workplaceAddrDetail
                        lat = detail.workplaceLat ?: 0.0
                        lng = detail.workplaceLng ?: 0.0
                        radius = detail.workplaceRadius ?: 100.0
                        attWorkplaceAuth = detail.attWorkplaceAuth
                    }
            }
    }

    /**
     * Requires the operation type to have been set first.
     */
    fun saveWorkplace() {
        when (getOperationType()) {
            WorkplaceOperationType.ADD -> addWorkplace()
            WorkplaceOperationType.EDIT -> editWorkplaceDetail()
        }
    }

    /**
     * Order matters: workplaceId and the address row are set from the legacy data before
     * fetchWorkplaceDetail checks whether a detail exists.
     */
    private fun loadLegacyWorkplace(legacyData: WorkplaceLegacy?) {
        val detail = legacyData?.toWorkplaceDetail()

        detail?.workplaceId?.let { workplaceId = it }
        applyWorkplaceDetail(detail)
        fetchWorkplaceDetail()
    }

    /**
     * Stores detail before building the row, because the new row's initial values are read back
     * from workplaceDetail. Only this method adds to uiModels, and only when no address row
     * exists, so the list holds at most one; a later call refreshes the address fields through
     * updateAddressItem but not the name.
     */
    internal fun applyWorkplaceDetail(detail: WorkplaceDetail?) {
        workplaceDetail = detail
        _workplaceLoaded.value = detail != null

        var addressItem = uiModels.indexOfLast {
            it is PlaceLeaderAddAdapter.UiModel.ItemPlaceLeaderAddShowAddresses
        }.takeIf { it != -1 }
            ?.let { uiModels[it] as PlaceLeaderAddAdapter.UiModel.ItemPlaceLeaderAddShowAddresses }

        if (addressItem == null) {
            addressItem = PlaceLeaderAddAdapter.UiModel.ItemPlaceLeaderAddShowAddresses(
                workplaceNameInputAction = { _nameValid.value = !it.isNullOrEmpty() },
                mapClickAction = { _uiEvents.value = PlaceLeaderAddEvent.ClearAddressEvent }
            ).apply {
                // With a null detail the row keeps its own defaults; the name and address are
                // copied only when a detail exists.
                workplaceDetail?.let { detailRef ->
                    workplaceNameInput.value = detailRef.workplaceName ?: ""
                    workplaceAddress = detailRef.workplaceAddr ?: ""
                    workplaceAddressDetail = detailRef.workplaceAddrDetail
                    lat = detailRef.workplaceLat ?: 0.0
                    lng = detailRef.workplaceLng ?: 0.0
                    radius = detailRef.workplaceRadius ?: 100.0
                    attWorkplaceAuth = detailRef.attWorkplaceAuth
                }
            }
            uiModels.add(addressItem)
        } else updateAddressItem()

        // Republishes the same list and asks the view to redraw its items.
        _uiModels.value = uiModels
        _uiEvents.value = PlaceLeaderAddEvent.RefreshItemsEvent
    }

    /**
     * When a detail is held, the flag is raised and
     * PlaceLeaderAddViewModelGetWorkplaceDetailClosure1x1 is launched with that detail and this
     * view model. Without a detail, attributes load straight away with nothing to prefill from.
     */
    private fun fetchWorkplaceDetail() {
        workplaceDetail?.let { detail ->
            mutableFourth.value = Event(true)
            viewModelScope.launch(block = PlaceLeaderAddViewModelGetWorkplaceDetailClosure1x1(detail, this))
        } ?: loadWorkplaceAttrs(null)
    }

    /**
     * Raises the flag, requests the attribute definitions and builds rows only on
     * ApiResult.Success. On an error no rows are added, but the flag still drops to false.
     */
    internal fun loadWorkplaceAttrs(detail: WorkplaceDetail?) {
        viewModelScope.launch {
            mutableFourth.value = Event(true)
            val result = getAttrsInfoUseCase(GetWorkplaceAttrsInfo.Params())
            if (result is ApiResult.Success) {
                val attrs = result.data.attrs
                buildAdditionalItems(attrs, detail)
            }
            mutableFourth.value = Event(false)
        }
    }

    /**
     * Appends rows in a fixed order: top margin, foldable title, spacer, workplace code capped at
     * 50 characters, city, region, retailer, custom attributes, separator, then the delete row in
     * EDIT mode. Each field row is followed by its own margin row. Nothing clears the list first,
     * so a second call appends a second set.
     */
    private fun buildAdditionalItems(attrs: List<WorkplaceAttr>?, detail: WorkplaceDetail?) {
        additionalItems.add(
            PlaceLeaderAddItem2.Margin(
                R.dimen.topMargin,
                R.color.topMargin
            )
        )
        // The title starts expanded, and its fold action calls toggleTitleFold.
        val title = PlaceLeaderAddItem2.Title(
            action = me.obteno.io.architecture.place.leader.add.adapter.FoldOrCollapse { toggleTitleFold() },
            isCollapsed = false
        )
        additionalItems.add(title)
        additionalItems.add(PlaceLeaderAddItem2.SpacerItem)
        additionalItems.addAll(
            buildTextItems(
                SearchTarget.WorkplaceCode(wrappedContext.getString(R.string.workplaceCodeTitle)),
                null,
                detail?.workplaceCode,
                50
            )
        )

        // The city label is cityName(stateName); for example "Springfield" and "Ohio" give
        // "Springfield(Ohio)". stateId goes to helperText and stateName to placeholderText,
        // matching what applySelectedItem stores for a picked City.
        additionalItems.addAll(
            buildSelectItems(
                SearchTarget.City(wrappedContext.getString(R.string.cityTitle)),
                null,
                detail?.cityInfo?.cityId,
                detail?.cityInfo?.let { "${it.cityName}(${detail.stateInfo?.stateName})" },
                detail?.cityInfo?.stateId,
                detail?.cityInfo?.stateName,
                null
            )
        )

        // The region row exists only when AppUtils.isOne accepts the client's REGION_USE value.
        if (AppUtils.isOne(Account.getClientData().REGION_USE)) {
            additionalItems.addAll(
                buildSelectItems(
                    SearchTarget.Region(wrappedContext.getString(R.string.regionTitle)),
                    null,
                    detail?.regionInfo?.regionId,
                    detail?.regionInfo?.regionName,
                    null,
                    null,
                    null
                )
            )
        }

        // The retailer logo travels in errorText, as it also does when applySelectedItem handles a
        // picked Retailer.
        additionalItems.addAll(
            buildSelectItems(
                SearchTarget.Retailer(wrappedContext.getString(R.string.retailerTitle)),
                null,
                detail?.retailerInfo?.retailerId,
                detail?.retailerInfo?.retailerName,
                null,
                null,
                detail?.retailerInfo?.retailerLogo
            )
        )

        // Skipped when buildAttrItems returns null because no attribute qualifies.
        buildAttrItems(attrs, detail)?.let { additionalItems.addAll(it) }

        additionalItems.add(PlaceLeaderAddItem2.SeparatorItem)

        // The delete row's action only emits a scroll event through emitScrollEvent.
        if (getOperationType() == WorkplaceOperationType.EDIT)
            additionalItems.add(PlaceLeaderAddItem2.DeleteWorkplaceTitle {
                emitScrollEvent()
            })

        _additionalItems.value = additionalItems
    }

    /**
     * Turns TEXT attributes into text inputs capped at 200 characters and OPTION attributes into
     * select rows; other data types and attributes without an attrName are dropped. Returns null
     * rather than an empty list when nothing qualifies, including when attrs is null.
     */
    private fun buildAttrItems(
        attrs: List<WorkplaceAttr>?,
        detail: WorkplaceDetail?
    ): ArrayList<PlaceLeaderAddItem2>? {
        attrs ?: return null
        val items = ArrayList<PlaceLeaderAddItem2>()
        attrs.filter { it.dataType == WorkplaceAttrDataType.TEXT || it.dataType == WorkplaceAttrDataType.OPTION }
            .forEach { attr ->
                attr.attrName?.let { name ->
                    val availItem = if (attr.dataType == WorkplaceAttrDataType.TEXT) {
                        buildTextItems(
                            SearchTarget.Text(name),
                            attr.attrId,
                            detail?.let { findAttrTextValue(attr.attrId, it) },
                            200
                        )
                    } else {
                        buildSelectItems(
                            SearchTarget.Option(name, buildSearchItem(attr)),
                            attr.attrId,
                            detail?.let { findSelectedOptionId(attr.attrId, it) },
                            detail?.let { findSelectedOptionName(attr.attrId, it) }
                        )
                    }

                    items.addAll(availItem)
                }


            }
        return if (items.isEmpty()) null else items
    }

    /**
     * Returns two rows: the select row, then a margin. Each optional value is applied only when
     * non-null, so a null keeps the row's own default.
     */
    private fun buildSelectItems(
        searchTarget: SearchTarget,
        customId: String? = null,
        selectedValue: String? = null,
        selectedLabel: String? = null,
        helperText: String? = null,
        placeholderText: String? = null,
        errorText: String? = null
    ): ArrayList<PlaceLeaderAddItem2> {
        return arrayListOf<PlaceLeaderAddItem2>().apply {
            add(PlaceLeaderAddItem2.ItemSelect(
                type = searchTarget,
                customId = customId,
                itemClearAction = { target, id -> resetSelectItem(target, id) },
                optionClickAction = { target, id ->
                    _uiEvents.value =
                        PlaceLeaderAddEvent.OpenSearchRealtimeDialogFragment(target, id)
                }).apply {
                selectedValue?.let { this.selectedValue = it }
                selectedLabel?.let { this.selectedLabel = it }
                helperText?.let { this.helperText = it }
                placeholderText?.let { this.placeholderText = it }
                errorText?.let { this.errorText = it }
                // Evaluated after the optional values are applied, so a Retailer row starts
                // selected only when it ends with a non-null selectedValue; every other target
                // starts unselected.
                this.selected = (searchTarget is SearchTarget.Retailer
                    && this.selectedValue != null)
            })
            add(PlaceLeaderAddItem2.Margin(R.dimen.itemMargin, R.color.itemMargin))
        }
    }

    /**
     * Wraps each option of the attribute as a WorkplaceCustomItem inside a CUSTOM SearchItem
     * titled with the attribute name, for the search dialog to list.
     */
    private fun buildSearchItem(attr: WorkplaceAttr): SearchItem {
        val customItems = attr.workplaceAttrOptionDataList?.map {
            WorkplaceCustomItem(it.optionId, it.optionName)
        }
        return SearchItem(SearchType.CUSTOM).apply {
            title = attr.attrName
            this.customItems = customItems as ArrayList<SearchCustomItem>
        }
    }

    /**
     * Returns the text input followed by a margin. maxLength defaults to 2000, but the callers
     * here pass 50 or 200; a null value leaves the input's LiveData untouched.
     */
    private fun buildTextItems(
        searchTarget: SearchTarget,
        customId: String? = null,
        value: String? = null,
        maxLength: Int = 2000
    ): ArrayList<PlaceLeaderAddItem2> {
        return arrayListOf<PlaceLeaderAddItem2>().apply {
            add(PlaceLeaderAddItem2.TextInput(
                type = searchTarget,
                attrId = customId,
                focusChangeAction = { target -> resetAttrItem(target) }).apply {
                value?.let { liveData.value = it }
                this.maxLength = maxLength
            })
            add(PlaceLeaderAddItem2.Margin(R.dimen.itemMargin, R.color.itemMargin))
        }
    }

    /**
     * Returns an empty string when the detail has no option list, no entry for attrId or no
     * selected option. Callers pass this on, so a prefilled row gets "" rather than null.
     */
    private fun findSelectedOptionId(attrId: String?, detail: WorkplaceDetail): String {
        return detail.workplaceAttrOptionList?.firstOrNull { it.workplaceAttrInfo?.attrId == attrId }
            ?.let { it.selectedWorkplaceAttrOption?.optionId ?: "" }
            ?: ""
    }

    /**
     * Same lookup as findSelectedOptionId, returning the option name instead of its id.
     */
    private fun findSelectedOptionName(attrId: String?, detail: WorkplaceDetail): String {
        return detail.workplaceAttrOptionList?.firstOrNull { it.workplaceAttrInfo?.attrId == attrId }
            ?.let { it.selectedWorkplaceAttrOption?.optionName ?: "" }
            ?: ""
    }

    /**
     * Finds the saved text for attrId in the detail's text list, with the same empty-string
     * fallbacks.
     */
    private fun findAttrTextValue(attrId: String?, detail: WorkplaceDetail): String {
        return detail.workplaceAttrTextList?.firstOrNull { it.workplaceAttrInfo?.attrId == attrId }
            ?.let { it.value ?: "" }
            ?: ""
    }

    /**
     * A null flag counts as false, so saving stays disabled until the name is non-empty and a
     * detail has been applied.
     */
    fun updateSaveEnabled() {
        _saveEnabled.value = (_nameValid.value == true) && (_workplaceLoaded.value == true)
    }

    /**
     * Finds the last select row whose target equals searchTarget by value and whose customId
     * matches, and returns silently if there is none. selectItem may be a WorkplaceCustomItem,
     * City, Region or Retailer; any other type clears both label and value.
     */
    fun applySelectedItem(searchTarget: SearchTarget, customId: String?, selectItem: Any) {
        val index = additionalItems.indexOfLast {
            it is PlaceLeaderAddItem2.ItemSelect &&
                    it.type == searchTarget && it.customId == customId
        }.takeIf { it != -1 } ?: return

        val itemSelect = additionalItems[index] as PlaceLeaderAddItem2.ItemSelect
        val selectedLabel = when (selectItem) {
            is WorkplaceCustomItem -> selectItem.getName()
            is City -> "${selectItem.cityName}(${selectItem.stateName})"
            is Region -> selectItem.regionName
            is Retailer -> selectItem.retailerName
            else -> null
        }

        itemSelect.selectedLabel = selectedLabel
        itemSelect.selectedValue = when (selectItem) {
            is WorkplaceCustomItem -> selectItem.getId()
            is City -> selectItem.cityId
            is Region -> selectItem.regionId
            is Retailer -> selectItem.retailerId
            else -> null
        }
        // A City keeps stateName in placeholderText and stateId in helperText, and a Retailer
        // keeps its logo in errorText. Any other choice sets these fields to null.
        itemSelect.placeholderText =
            (selectItem as? City)?.stateName
        itemSelect.helperText = (selectItem as? City)?.stateId
        itemSelect.errorText =
            (selectItem as? Retailer)?.retailerLogo
        // Only a Retailer choice marks the row selected.
        itemSelect.selected = selectItem is Retailer

        _additionalItems.value = additionalItems
        // index is the row's position in additionalItems, so the view can refresh that single row.
        _uiEvents.value = PlaceLeaderAddEvent.NotifyAdditionalAdapterItemPositionChanged(index)
    }

    /**
     * Reads the address row first, so applyWorkplaceDetail must have run. Wi-Fi data is attached
     * only when the list is non-empty and AppUtils.distanceWithinRange, given a 100.0 range, the
     * location accuracy, the workplace point and the device point, returns above -1.0; otherwise
     * the workplace is added without Wi-Fi.
     */
    fun addWorkplace() {
        launchSafely {
            val addItem = getAddressItem()
            mutableFourth.value = Event(true)
            val wifiList = fetchWifiList()
            if (wifiList.isEmpty()) {
                addNewWorkplace(null)
            } else {
                val location = getCurrentLocation()
                val distance: Float = AppUtils.distanceWithinRange(
                    100.0,
                    location.accuracy,
                    addItem.lat,
                    addItem.lng,
                    location.latitude,
                    location.longitude
                )
                if (distance > -1.0f && wifiList.isNotEmpty()) {
                    addNewWorkplace(wifiList)
                } else {
                    addNewWorkplace(null)
                }
            }
            // Runs after addNewWorkplace, which does not lower the flag itself on success.
            mutableFourth.value = Event(false)
        }
    }

    /**
     * Returns the second element of the success pair. Status EMPTY or PERMISSION_DENY becomes an
     * empty list, so adding continues without Wi-Fi; any other error throws IOCommonException out
     * of the calling coroutine.
     */
    private suspend fun fetchWifiList(): List<IOWifiLocation> {
        val result = getWifiLocationUseCase(GetWifiLocation.WifiLocationParams())
        return when (result) {
            is ApiResult.Success -> result.data.second
            is ApiResult.Error -> {
                if (result.statusCode == "EMPTY" || result.statusCode == "PERMISSION_DENY") {
                    emptyList()
                } else throw IOCommonException(result.errorBody, result.statusCode)
            }
        }
    }


    /* device GPS */
    // The request runs in its own coroutine; on failure the error is passed back to this call.
    private suspend fun getCurrentLocation(): IOGpsLocation = suspendCoroutine { continuation ->
        launchSafely {
            // The when in fetchWifiList returns a value with only Success and Error branches, so
            // these two cases cover every result, and each one resumes the continuation.
            val result = getGpsLocationUseCase(GetGpsRealTimeLocation.GpsRealTimeLocationParams())
            when (result) {
                is ApiResult.Success -> continuation.resume(result.data)
                is ApiResult.Error -> continuation.resumeWithException(
                    IOCommonException(result.errorBody, result.statusCode)
                )
            }
        }
    }

    /**
     * A null list leaves wifiList null in the request. On an error the shared handler shows the
     * message and lowers the flag. On success the onboarding report runs before the dismiss event,
     * which carries the QR flag from the address row and the server's QR path and name.
     */
    private suspend fun addNewWorkplace(wifiList: List<IOWifiLocation>?) {
        val workplaceInfoAdd =
            buildAddRequest().apply { this.wifiList = wifiList?.map { it.toWorkplaceWifi() } }
        val result =
            addWorkplaceUseCase(AddWorkplace.AddWorkplaceParams(workplaceInfoAdd))
        if (result is ApiResult.Error) handleRequestError(result)
        else {
            markTutorialSuccess()
            val detail = (result as ApiResult.Success).data
            val isQr = getAddressItem().attWorkplaceAuth == AttWorkplaceAuth.QR
            _uiEvents.value = PlaceLeaderAddEvent.DismissDialogAfterRegistWorkplace(
                isQr, detail.qrImgPath, detail.workplaceName ?: ""
            )
        }
    }

    /**
     * Runs on Dispatchers.IO and reports the WORKPLACE_CONFIG step only when
     * FuncSet.getIsSettingsPageLanding() is true; the callback ignores the outcome.
     */
    private suspend fun markTutorialSuccess() {
        withContext(Dispatchers.IO) {
            if (FuncSet.getIsSettingsPageLanding())
                PutOnBoardingCompleteInfo.RequestValue("WORKPLACE_CONFIG").also {
                    useCaseHandler
                        .execute(
                            putOnBoardingCompleteUseCase,
                            it,
                            TutorialSuccessCallback()
                        )
                }
        }
    }

    /**
     * Raises the flag before launching. EDIT reuses buildAddRequest and converts it with
     * getWorkplaceId(), so an edit sends the same form fields as an add. Success lowers the flag
     * and emits the dismiss event; an error goes to handleRequestError, which lowers it.
     */
    fun editWorkplaceDetail() {
        mutableFourth.value = Event(true)
        viewModelScope.launch {
            val workplaceInfo = buildAddRequest()
            val workplaceUpdate = workplaceInfo.toWorkplaceUpdate(getWorkplaceId())

            val result = editWorkplaceDetailUseCase(
                EditWorkplaceDetail.WorkplaceDetailRequest(workplaceUpdate)
            )

            if (result is ApiResult.Success) {
                mutableFourth.value = Event(false)
                val detail = result.data
                val isQr = getAddressItem().attWorkplaceAuth == AttWorkplaceAuth.QR
                _uiEvents.value = PlaceLeaderAddEvent.DismissDialogAfterEditWorkplaceDetail(
                    isQr, detail.qrImgPath, detail.workplaceName ?: ""
                )
            } else if (result is ApiResult.Error) handleRequestError(result)
        }
    }

    /**
     * Takes the id from the held workplaceDetail, not from the workplaceId field; without a detail
     * the coroutine ends before any request is made.
     */
    fun deleteWorkplace() {
        mutableFourth.value = Event(true)
        viewModelScope.launch {
            val wpId = getWorkplaceDetail()?.workplaceId ?: return@launch
            // Each emitted state updates the flag. Success hides loading and emits EmptyEvent,
            // which the dialog takes as the finished delete.
            deleteWorkplaceUseCase(wpId).collect { loadState ->
                when (loadState) {
                    is LoadState.Loading -> mutableFourth.value = Event(true)
                    is LoadState.Success<*> -> {
                        mutableFourth.value = Event(false)
                        _uiEvents.value = PlaceLeaderAddEvent.EmptyEvent
                    }
                    is LoadState.Error -> handleDeleteError(loadState)
                }
            }
        }
    }

    /**
     * Status EXCEPTION shows the exceptionErrorPrefix string, a newline, then the server's
     * errorMessage; every other status goes through the error-code mapping. The flag is lowered in
     * both cases.
     */
    internal fun handleRequestError(error: ApiResult.Error) {
        when (error.statusCode) {
            "EXCEPTION" -> mutableThird.value =
                Event("${wrappedContext.getString(R.string.exceptionErrorPrefix)}\n${error.errorBody?.errorMessage}")

            else -> showMappedError(error)
        }
        mutableFourth.value = Event(false)
    }

    /**
     * Maps the three duplicate codes to their own messages; any other code, or a missing
     * errorBody, shows commonError.
     */
    private fun showMappedError(error: ApiResult.Error) {
        when (error.errorBody?.errorCode) {
            "WORKPLACE_CODE_DUPLICATE" -> mutableThird.value =
                Event(wrappedContext.getString(R.string.workplaceCodeDuplicateError))

            "WORKPLACE_LOCATION_DUPLICATE" -> mutableThird.value =
                Event(wrappedContext.getString(R.string.workplaceLocationDuplicateError))

            "WORKPLACE_NAME_DUPLICATE" -> mutableThird.value =
                Event(wrappedContext.getString(R.string.workplaceNameDuplicateError))

            else -> mutableThird.value = Event(wrappedContext.getString(R.string.commonError))
        }
    }

    /**
     * Collects the form into one request. The address row gives the name, address, coordinates,
     * radius and auth mode, and the select and text rows give the code and the city, region and
     * retailer ids. Option and text attributes become WorkplaceAttr entries. When several rows
     * share one of the single-id kinds, the last row wins. The name falls back to "", and the auth
     * mode is sent as its enum name, so QR becomes "QR".
     */
    private fun buildAddRequest(): WorkplaceInfoRequest.Add {
        val addItem = getAddressItem()
        val attrList = arrayListOf<WorkplaceAttr>()
        var workplaceCode: String? = null
        var cityId: String? = null
        var regionId: String? = null
        var retailerId: String? = null

        additionalItems
            .filter { it is PlaceLeaderAddItem2.ItemSelect
                    || it is PlaceLeaderAddItem2.TextInput }
            .forEach { item ->
                when (item) {
                    is PlaceLeaderAddItem2.ItemSelect -> when (val st = item.type) {
                        is SearchTarget.City -> cityId = item.selectedValue
                        is SearchTarget.Region -> regionId = item.selectedValue
                        is SearchTarget.Retailer -> retailerId = item.selectedValue
                        is SearchTarget.Option -> attrList.add(
                            WorkplaceAttr(
                                attrId = item.customId,
                                attrName = st.title,
                                dataType = WorkplaceAttrDataType.OPTION
                            ).apply {
                                // A row cleared by resetSelectItem carries "" here rather than
                                // null.
                                optionId = item.selectedValue
                                optionName = item.selectedLabel
                            })

                        else -> {}
                    }

                    is PlaceLeaderAddItem2.TextInput -> when (val st = item.type) {
                        is SearchTarget.WorkplaceCode -> workplaceCode = item.liveData.value
                        is SearchTarget.Text -> attrList.add(
                            WorkplaceAttr(
                                attrId = item.attrId,
                                attrName = st.title,
                                dataType = WorkplaceAttrDataType.TEXT
                            ).apply {
                                value = item.liveData.value
                            }
                        )

                        else -> {}
                    }

                    else -> {}
                }
            }

        return WorkplaceInfoRequest.Add().apply {
            workplaceName = addItem.workplaceNameInput.value ?: ""
            workplaceAddr = addItem.workplaceAddress
            workplaceAddrDetail = addItem.workplaceAddressDetail
            workplaceLat = addItem.lat
            workplaceLng = addItem.lng
            radius = addItem.radius
            this.workplaceCode = workplaceCode
            this.cityId = cityId
            this.regionId = regionId
            this.retailerId = retailerId
            attWorkplaceAuth = addItem.attWorkplaceAuth.name
            this.attrList = attrList
        }
    }

    /**
     * Adapts one attribute option to SearchCustomItem for the search dialog. getLogo always
     * returns null, and applySelectedItem reads the id and name back as the row's value and label.
     */
    class WorkplaceCustomItem(
        private val customId: String? = null,
        private val customName: String? = null
    ) : Serializable, SearchCustomItem {
        override fun getId() = customId
        override fun getName() = customName
        override fun getLogo(): String? = null
    }

    /**
     * Only emits a scroll to the last text input with this target, with no delay; it does not
     * change the row's value.
     */
    private fun resetAttrItem(type: SearchTarget) {
        additionalItems.indexOfLast {
            it is PlaceLeaderAddItem2.TextInput && it.type == type
        }.takeIf { it != -1 }?.let {
            _uiEvents.value = PlaceLeaderAddEvent.MoveScrollToPosition(it, 0L)
        }
    }

    /**
     * Option rows must also match customId, while other targets match on type alone. The value and
     * label become empty strings, the extra fields become null and selected becomes false. The
     * update and refresh events go out even when no row matched.
     */
    private fun resetSelectItem(type: SearchTarget, customId: String?) {
        additionalItems.indexOfLast {
            it is PlaceLeaderAddItem2.ItemSelect && it.type == type &&
                    (type !is SearchTarget.Option || it.customId == customId)
        }.takeIf { it != -1 }?.let { idx ->
            (additionalItems[idx]
                    as PlaceLeaderAddItem2.ItemSelect).apply {
                selectedValue = ""
                selectedLabel = ""
                helperText = null
                placeholderText = null
                errorText = null
                selected = false
            }
        }
        _additionalItems.value = additionalItems
        _uiEvents.value = PlaceLeaderAddEvent.RefreshItemsEvent
    }

    /**
     * Flips the collapsed state of the last Title row, of which buildAdditionalItems adds one per
     * call.
     */
    private fun toggleTitleFold() {
        val index =
            additionalItems.indexOfLast { it is PlaceLeaderAddItem2.Title }
        val title = additionalItems[index] as PlaceLeaderAddItem2.Title
        title.isCollapsed = !title.isCollapsed

        _additionalItems.value = additionalItems
    }

    /**
     * true in scrollPending scrolls to the bottom, and false scrolls to the top.
     */
    private fun emitScrollEvent() {
        _uiEvents.value =
            if (scrollPending) PlaceLeaderAddEvent.ScrollToBottomEvent
            else PlaceLeaderAddEvent.ScrollToTopEvent
    }

    fun getWorkplaceId(): String = workplaceId
    /**
     * Throws if neither restoreState nor setPlaceOperationType has set the type.
     */
    fun getOperationType(): WorkplaceOperationType = placeOperationType
    fun setPlaceOperationType(type: WorkplaceOperationType) {
        placeOperationType = type
    }

    /**
     * Returns false instead of throwing when the type has not been set yet.
     */
    fun isAddMode(): Boolean =
        ::placeOperationType.isInitialized &&
                getOperationType() == WorkplaceOperationType.ADD

    fun setScrollPending(pending: Boolean) {
        scrollPending = pending
    }

    fun getWorkplaceDetail() = workplaceDetail
    /**
     * Returns the first address row in uiModels; only applyWorkplaceDetail adds that row, so it
     * must have run first.
     */
    fun getAddressItem(): PlaceLeaderAddAdapter.UiModel.ItemPlaceLeaderAddShowAddresses =
        uiModels[uiModels.indexOfFirst { it is PlaceLeaderAddAdapter.UiModel.ItemPlaceLeaderAddShowAddresses }]
                as PlaceLeaderAddAdapter.UiModel.ItemPlaceLeaderAddShowAddresses


    /**
     * Only WORKPLACE_NOT_DELETABLE gets its own message; the listed permit and not-found codes and
     * any other code show commonError. The flag is lowered afterwards.
     */
    private fun handleDeleteError(error: LoadState.Error) {
        val msgRes = when (error.errorBody?.errorCode) {
            "WORKPLACE_PERMIT_INVALID",
            "WORKPLACE_INFO_NOT_FOUND",
            "CLIENT_NOT_FOUND" -> R.string.commonError

            "WORKPLACE_NOT_DELETABLE" -> R.string.workplaceNotDeletableError
            else -> R.string.commonError
        }
        mutableThird.value = Event(wrappedContext.getString(msgRes))
        mutableFourth.value = Event(false)
    }

    /**
     * The onboarding completion report is fire-and-forget: neither outcome changes the screen.
     */
    private class TutorialSuccessCallback : UseCaseCallback<PutOnBoardingCompleteInfo.ResponseValue> {
        override fun onSuccess(response: PutOnBoardingCompleteInfo.ResponseValue?) {}

        override fun onError(message: String?) {}
    }

}

/**
 * Bundle keys that restoreState reads for the legacy workplace data and the operation type.
 */
private const val EXTRA_KEY_DATA = "EXTRA_KEY_DATA"
private const val EXTRA_KEY_TYPE = "EXTRA_KEY_TYPE"
