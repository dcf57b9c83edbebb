/*
 * Builds the item list for a place-check screen from an address-input section and a
 * map-with-radius section, and geocodes addresses with GetGeoCode. readArguments passes a stored
 * WorkplaceDetail to setItems, which fills addressItems and, when a detail exists, mapItems.
 * Address edits and search results go to geocodeAddress: success creates or moves the radius item
 * through updateRadiusItem, and failure clears mapItems. Most changes republish addressItems +
 * mapItems to displayItems and send one-shot commands through actions. submitPlace reads the
 * values back out of the items, validates them and emits Apply.
 */
package me.obteno.io.architecture.place.leader.add

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.place.add.domain.usecase.GetGeoCode
import me.obteno.io.architecture.place.leader.add.adapter.PlaceLeaderAddAdapter
import me.obteno.io.cps.R
import me.obteno.io.shared.workplace.WorkplaceDetail

@HiltViewModel
class PlaceCheckViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val geoCodeUseCase: GetGeoCode
) : KotlinBaseViewModel(context) {
    /**
     * Holds the address input item and a trailing margin; it comes first in the displayed list, so
     * its indexes are also display positions.
     */
    private val addressItems: MutableList<PlaceLeaderAddAdapter.UiModel> = mutableListOf()
    /**
     * Stays empty until a location is known, and is emptied again when geocoding fails.
     */
    private val mapItems: MutableList<PlaceLeaderAddAdapter.UiModel> = mutableListOf()

    /**
     * One-shot commands the view consumes, such as requesting an address search or refreshing a
     * single row.
     */
    private val mutableActions =
        SingleLiveEvent<PlaceCheckAction>()
    val actions: LiveData<PlaceCheckAction> = mutableActions

    private val mutableDisplayItems: MutableLiveData<List<PlaceLeaderAddAdapter.UiModel>> =
        MutableLiveData()
    val displayItems: LiveData<List<PlaceLeaderAddAdapter.UiModel>> = mutableDisplayItems

    /**
     * Starts false, becomes true after an initial detail is loaded or a geocode succeeds, and goes
     * back to false on a geocode error.
     */
    private val mutableGeocodeSuccess: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>().apply { value = false }
    val geocodeSuccess: LiveData<Boolean> = mutableGeocodeSuccess

    /**
     * Written by the address item's validation callback, the initial detail, the radius item's
     * validation callback and a successful geocode.
     */
    private val mutableAddressValid: MutableLiveData<Boolean> = MutableLiveData()
    val addressValid: LiveData<Boolean> = mutableAddressValid

    fun setItems(detail: WorkplaceDetail?) {
        // A text change first emits ResetMapAction and then geocodes the new value; a validation
        // change is mirrored into addressValid.
        addressItems.add(
            PlaceLeaderAddAdapter.UiModel.ItemPlaceCheckInputAddresses(
                onRequestAddressSearch = {
                    mutableActions.value = PlaceCheckAction.RequestAddressSearchAction
                },
                onAddressChanged = { newValue ->
                    emitMapReset()
                    geocodeAddress(newValue)
                },
                onAddressValidationChanged = { valid ->
                    mutableAddressValid.value = valid
                }
            ).apply {
                inputRoadNameAddress.value = detail?.workplaceAddr

                /*
                 * workplaceAddr 값에 따라 주소 유효 여부를 동기화
                 */
                mutableAddressValid.value = !detail?.workplaceAddr.isNullOrEmpty()
                inputAddressDetail.value = detail?.workplaceAddrDetail
            }
        )
        addressItems.add(
            PlaceLeaderAddAdapter.UiModel.ItemMargin(
                R.dimen.dp20,
                me.obteno.io.cps.R.color.neutral_100
            )
        )


        // Missing coordinates become 0.0 and a missing radius becomes 100.0, so a detail with a
        // null radius shows "100" in the radius input.
        if (detail != null) {

            val initialLat = detail.workplaceLat ?: 0.0
            val initialLng = detail.workplaceLng ?: 0.0
            val initialRadius = detail.workplaceRadius ?: 100.0
            updateRadiusItem(lat = initialLat, lng = initialLng, radius = initialRadius)

            mutableGeocodeSuccess.value = true
        }
        mutableDisplayItems.value = addressItems + mapItems
    }

    /**
     * Shows loading, writes the search result into the address item, waits 500 ms and then
     * geocodes; the geocode callbacks turn loading off.
     */
    fun setAddressSearchResult(input: String) {
        viewModelScope.launch {
            loadingEvent().value = Event(true)
            /*
             * item 주소 입력 값 업데이트
             */
            if (displayItems.value != null) {
                // The item is changed in place, and assigning the same list again republishes it;
                // position 0 is the address input item because addressItems comes first.
                mutableDisplayItems.value = displayItems.value?.also { current ->
                    (current[0] as? PlaceLeaderAddAdapter.UiModel.ItemPlaceCheckInputAddresses)?.apply {
                        inputRoadNameAddress.value = input
                    }
                    mutableActions.value = PlaceCheckAction.NotifyItemPositionChanged(0)
                }
            }

            //사용자 입력에 딜레이
            delay(500)

            geocodeAddress(input)
        }
    }

    /**
     * On the first call this creates the whole map section; later calls change the existing radius
     * item in place.
     */
    fun updateRadiusItem(lat: Double, lng: Double, radius: Double) {
        /*
         * 반경 정보 업데이트
         */
        val index = mapItems.indexOfLast {
            it is PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius
        }

        if (index == -1) {
            attachMap(lat = lat, lng = lng, radius = radius)
        } else {
            (mapItems[index] as PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius).also {
                it.lat = lat
                it.lng = lng
                it.radius = radius

                // The input shows the radius truncated to Int, so 150.7 is shown as "150".
                it.input.value = radius.toInt().toString()
            }
        }

        mutableDisplayItems.value = addressItems + mapItems
        mutableActions.value = PlaceCheckAction.ClearAction
    }

    /**
     * Sets errorReason on the address input item and refreshes only that row; the geocode success
     * path passes "" to clear the message.
     */
    fun setGeocodeError(
        errorMessage: String = context.getString(
            R.string.place_add_address_geocode_error_desc
        )
    ) {
        /*
         * 지오코드 에러 처리
         */
        mutableDisplayItems.value?.let { current ->
            val inputIndex = addressItems.indexOfLast { it is PlaceLeaderAddAdapter.UiModel.ItemPlaceCheckInputAddresses }
            // The index is taken from addressItems but used on the display list; the two agree
            // because the address section comes first.
            if (inputIndex > -1) {
                (current[inputIndex] as PlaceLeaderAddAdapter.UiModel.ItemPlaceCheckInputAddresses).apply {
                    errorReason = errorMessage
                }
                mutableActions.value = PlaceCheckAction.NotifyItemPositionChanged(inputIndex)
            }
        }
    }

    /**
     * API 33 and later use the typed getSerializable, while older versions use the deprecated call
     * with a safe cast. A bundle without the key gives setItems(null), which shows empty address
     * fields and no map.
     */
    override fun readArguments(bundle: Bundle?) {
        bundle?.also {
            @Suppress("DEPRECATION") val vo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(
                        "EXTRA_KEY_PLACE_DATA",
                        WorkplaceDetail::class.java
                    )
                } else
                    it.getSerializable("EXTRA_KEY_PLACE_DATA") as? WorkplaceDetail
            setItems(vo)
        }
    }

    /**
     * The checks run in order: blank address, then no located point, then radius range. Only input
     * that passes all three emits Apply.
     */
    fun submitPlace() {
        val address = getRoadNameAddress()
        val detail = getAddressDetail()
        val lat = getMapLat()
        val lng = getMapLng()
        val radius = getRadius()

        // trim makes an address made only of spaces count as empty.
        if (TextUtils.isEmpty(address.trim())) {
            setGeocodeError()
            return
        }

        // Without the map section (after clearMapItems or a failed geocode) there is no located
        // point, so the geocode error is shown instead of submitting 0.0/0.0.
        if (mapItems.none { it is PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius }) {
            setGeocodeError()
            return
        }

        // Returns without showing a message; for example, an input of "50" gives 50.0, which is
        // outside the range.
        if (isRadiusInvalid(radius)) {
            return
        }

        // The radius goes through the constructor and the other fields are set afterwards, before
        // the object is emitted.
        WorkplaceDetail(
            workplaceRadius = radius
        ).apply {
            workplaceAddr = address
            workplaceAddrDetail = detail
            workplaceLat = lat
            workplaceLng = lng

            mutableActions.value = PlaceCheckAction.Apply(this)
        }
    }

    sealed class PlaceCheckAction {

        data class Apply(val data: WorkplaceDetail) : PlaceCheckAction()
        object ClearAction : PlaceCheckAction()


        object RequestAddressSearchAction : PlaceCheckAction()
        object ResetMapAction : PlaceCheckAction()
        object RequestRadiusInputAction : PlaceCheckAction()
        data class NotifyItemPositionChanged(val pos: Int) : PlaceCheckAction()
    }

    /**
     * Adds the map section in this order: header, margin, title, margin, radius input, margin,
     * footer.
     */
    private fun attachMap(lat: Double, lng: Double, radius: Double) {
        val uiList = mapItems
        uiList.add(PlaceLeaderAddAdapter.UiModel.ItemHeader)
        uiList.add(
            PlaceLeaderAddAdapter.UiModel.ItemMargin(
                R.dimen.dp8,
                me.obteno.io.cps.R.color.neutral_0
            )
        )
        uiList.add(
            PlaceLeaderAddAdapter.UiModel.ItemTitleBold(
                context.getString(
                    R.string.field_report_add_worplace
                )
            )
        )
        uiList.add(
            PlaceLeaderAddAdapter.UiModel.ItemMargin(
                R.dimen.dp8,
                me.obteno.io.cps.R.color.neutral_0
            )
        )
        // The radius validation result overwrites addressValid, and it is written only when the
        // value changes.
        uiList.add(
            PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius(
                lat = lat,
                lng = lng,
                radius = radius,
                onRequestRadiusInput = {
                    mutableActions.value = PlaceCheckAction.RequestRadiusInputAction
                },
                onRadiusValidationChanged = {
                    if (it != mutableAddressValid.value)
                        mutableAddressValid.value = it
                }
            ).apply {
                input.value = radius.toInt().toString()
            }
        )
        uiList.add(
            PlaceLeaderAddAdapter.UiModel.ItemMargin(
                R.dimen.dp8,
                me.obteno.io.cps.R.color.neutral_0
            )
        )
        uiList.add(PlaceLeaderAddAdapter.UiModel.ItemFooter)
    }

    /**
     * After this, submitPlace finds no radius item and shows the geocode error instead of
     * submitting.
     */
    private fun clearMapItems() {
        mapItems.clear()
        mutableDisplayItems.value = addressItems + mapItems
        mutableActions.value = PlaceCheckAction.ClearAction
    }

    /**
     * Expects setItems to have added the input item first; a null address value is returned as "".
     */
    private fun getRoadNameAddress(): String {
        /*
         * 주소 입력 아이템의 도로명 주소 입력값 추출
         */
        val pos =
            addressItems.indexOfLast { it is PlaceLeaderAddAdapter.UiModel.ItemPlaceCheckInputAddresses }
        return (addressItems[pos] as PlaceLeaderAddAdapter.UiModel.ItemPlaceCheckInputAddresses)
            .inputRoadNameAddress.value
            ?: ""
    }

    private fun getAddressDetail(): String? {
        /*
         * 주소 아이템의 상세주소 입력값 추출
         */
        val pos =
            addressItems.indexOfLast { it is PlaceLeaderAddAdapter.UiModel.ItemPlaceCheckInputAddresses }
        return (addressItems[pos] as PlaceLeaderAddAdapter.UiModel.ItemPlaceCheckInputAddresses)
            .inputAddressDetail.value
    }

    /**
     * The radius item stores the latitude set by the last successful geocode or by the initial
     * detail.
     */
    private fun getMapLat(): Double {
        /*
         * 반경 아이템 위도 추출
         */
        val pos =
            mapItems.indexOfLast { it is PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius }
        // After clearMapItems or a failed geocode the index is -1 and this gives 0.0; submitPlace
        // then stops before using it.
        return (mapItems.getOrNull(pos) as? PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius)?.lat ?: 0.0
    }

    private fun getMapLng(): Double {
        /*
         * 반경 아이템 경도 추출
         */
        val pos =
            mapItems.indexOfLast { it is PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius }
        // Uses the same 0.0 fallback as getMapLat when there is no radius item.
        return (mapItems.getOrNull(pos) as? PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius)?.lng ?: 0.0
    }

    private fun getRadius(): Double {
        /*
         * 반경 아이템의 반경 반환
         */
        val index =
            mapItems.indexOfLast { it is PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius }
        // Falls back to 100.0 when no radius item exists or its input is null or not a number,
        // matching the default used when loading a place without a radius.
        return if (index != -1) {
            (mapItems[index] as PlaceLeaderAddAdapter.UiModel.ItemCheckPlaceMapInputRadius).let {
                // Parses the typed text, so "250" gives 250.0, while "abc" or null gives the 100.0
                // fallback.
                it.input.value?.toDoubleOrNull()
            } ?: 100.0
        } else {
            100.0
        }
    }

    /**
     * Both bounds are inclusive, so 100 and 10000 pass and 99.9 fails.
     */
    private fun isRadiusInvalid(radius: Double) = !(radius in 100.0..10000.0)

    /**
     * A null or empty address shows the error right away and never calls the use case.
     */
    private fun geocodeAddress(address: String?) {
        if (address.isNullOrEmpty()) {
            setGeocodeError()
            return
        }

        loadingEvent().value = Event(true)
        useCaseHandler().execute(
            geoCodeUseCase,
            GetGeoCode.GeoCodeParams(address),
            object : UseCase.UseCaseCallback<GetGeoCode.GeoCodeResult> {
                override fun onSuccess(result: GetGeoCode.GeoCodeResult?) {
                    result?.also {
                        // Clears any earlier error message on the address item.
                        setGeocodeError("")
                        // Moves the point but keeps the radius currently typed, so an input of
                        // "300" stays 300 at the new location.
                        updateRadiusItem(
                            lat = it.lat,
                            lng = it.lng,
                            radius = getRadius()
                        )

                        mutableGeocodeSuccess.value = true
                        mutableAddressValid.value = true
                        loadingEvent().value = Event(false)
                    }
                }

                // Removing the map section also marks the location as unknown, which submitPlace
                // checks.
                override fun onError(message: String?) {
                    setGeocodeError()
                    clearMapItems()
                    mutableGeocodeSuccess.value = false
                    loadingEvent().value = Event(false)
                }
            })
    }

    /**
     * Tells the view to reset its map while a new address is geocoded.
     */
    private fun emitMapReset() {
        mutableActions.value = PlaceCheckAction.ResetMapAction
    }
}
