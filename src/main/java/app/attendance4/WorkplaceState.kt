/*
 * Builds a screen state from a `LoadState` of `WorkplaceDetail` plus the user's current
 * coordinates, replacing missing fields with empty strings, zero or false. `Success` groups the
 * address and coordinates into `Location` and the retailer's details into `Retailer`.
 * `toWorkplace` rebuilds a `Workplace` from the name and location, and `authLabelRes` picks the
 * label string for each auth type.
 */
package app.attendance4

import app.result.LoadState
import app.resources2.StringIds
import app.sections.EmptyItem
import app.sections.FooterItem
import me.obteno.core.config.enums.AttWorkplaceAuth
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.shared.workplace.WorkplaceDetail
import me.obteno.io.shared.workplace.formatDistance
import util2.orZero
import me.obteno.io.cps.R

sealed interface WorkplaceState {
    data object Loading : WorkplaceState

    /**
     * `errorCode` is the error body's code, or an empty string when the body or its code is
     * absent.
     */
    data class Error(val errorCode: String) : WorkplaceState

    data class Success(
        val workplaceName: String,
        val workplaceCode: String,
        val location: Location,
        val retailer: Retailer,
        val authType: AttWorkplaceAuth,
        val workplaceUserCount: Int,
        val managingWorkplaceUserCount: Int,
        val qrImgPath: String,
        val workplaceRadius: Double,
        val workplaceId: String,
        val distance: String?,
        val isDelete: Boolean
    ) : WorkplaceState, FooterItem, EmptyItem {
        /**
         * Location holds both the workplace coordinates and the user coordinates passed into
         * `toState`.
         */
        data class Location(
            val address: String,
            val addressDetail: String,
            val lat: Double,
            val lng: Double,
            val userLat: Double,
            val userLng: Double
        )

        data class Retailer(
            val name: String,
            val logoThumbnailUrl: String
        )

        /**
         * Only the name, address, address detail and coordinates are copied, so every other
         * `Workplace` field keeps whatever the no-argument constructor sets.
         */
        fun toWorkplace(): Workplace = Workplace().apply {
            workplaceName = this@Success.workplaceName
            workplaceAddr = location.address
            workplaceAddrDetail = location.addressDetail
            workplaceLat = location.lat
            workplaceLng = location.lng
        }
    }

    /**
     * This `when` has no else branch, so adding an `AttWorkplaceAuth` constant stops it compiling
     * until that constant is mapped to a label.
     */
    fun authLabelRes(authType: AttWorkplaceAuth): Int = when (authType) {
        AttWorkplaceAuth.GPS -> R.string.gpsAuthLabel
        AttWorkplaceAuth.QR -> R.string.qrAuthLabel
    }

    /**
     * The user coordinates are stored in `Location` unchanged, and they also decide whether
     * distance is filled in.
     */
    fun LoadState<WorkplaceDetail>.toState(
        userLatitude: Double,
        userLongitude: Double
    ): WorkplaceState = when (this) {
        LoadState.Loading -> Loading
        is LoadState.Success -> {
            val data = this.data
            // Nullable strings default to empty, numbers go through `orZero`, and `isDelete`
            // defaults to false, while `authType` is passed through as is.
            Success(
                workplaceName = data.workplaceName.orEmpty(),
                workplaceCode = data.workplaceCode.orEmpty(),
                location = Success.Location(
                    address = data.workplaceAddr.orEmpty(),
                    addressDetail = data.workplaceAddrDetail.orEmpty(),
                    lat = data.workplaceLat.orZero(),
                    lng = data.workplaceLng.orZero(),
                    userLat = userLatitude,
                    userLng = userLongitude
                ),
                retailer = Success.Retailer(
                    name = data.retailerInfo?.retailerName.orEmpty(),
                    logoThumbnailUrl = data.retailerInfo?.retailerLogoThumbnail.orEmpty()
                ),
                authType = data.attWorkplaceAuth,
                workplaceUserCount = data.fixWorkplaceUserCount.orZero(),
                managingWorkplaceUserCount = data.managingWorkplaceUserCount.orZero(),
                qrImgPath = data.qrImgPath.orEmpty(),
                workplaceRadius = data.workplaceRadius.orZero(),
                workplaceId = data.workplaceId.orEmpty(),
                // No distance while the user's position is still (0, 0)
                distance = if (userLatitude != 0.0 || userLongitude != 0.0) {
                    // Only one coordinate has to be nonzero: a user at (37.5, 0.0) still gets a
                    // distance, while exactly (0.0, 0.0) gives null.
                    data.formatDistance
                } else {
                    null
                },
                isDelete = data.isDelete ?: false
            )
        }

        is LoadState.Error -> Error(
            errorCode = this.errorBody?.errorCode.orEmpty()
        )
    }
}
