/*
 * Holds what a workplace approval summary shows: the request date, user, reason, and the original
 * and requested workplaces, as serializable UI state. Its helpers compare the two workplaces,
 * measuring the straight-line distance between their coordinates and checking whether their
 * address fields differ.
 */
package me.obteno.io.architecture.approvalV2.workplace.summary.model

import android.location.Location

import androidx.compose.runtime.Stable

import app.text.AppUtils

import java.io.Serializable

import me.obteno.io.architecture.approvalV2.workplace.model.UserUiState
import me.obteno.io.architecture.approvalV2.workplace.model.WorkplaceUiState

@Stable
data class ApprovalSummaryUiState(
    val requestDt: String,
    val userInfo: UserUiState,
    val reason: String?,
    val originWorkplaceInfo: WorkplaceUiState,
    val requestWorkplaceInfo: WorkplaceUiState
) : Serializable {
    companion object DefaultFactory {
        /**
         * Builds a placeholder with blank strings, null optionals and 0.0 coordinates for both
         * workplaces, so getMovedDistance formats 0 meters and both change checks return false.
         */
        fun createEmpty(): ApprovalSummaryUiState {
            return ApprovalSummaryUiState(
                requestDt = "",
                userInfo = UserUiState("", "", null, "", ""),
                reason = null,
                originWorkplaceInfo = WorkplaceUiState("", null, "", null, 0.0, 0.0),
                requestWorkplaceInfo = WorkplaceUiState("", null, "", null, 0.0, 0.0)
            )
        }
    }

    fun getMovedDistance(): String {
        val requestLocation = Location("request_workplace").apply {
            this.latitude = requestWorkplaceInfo.workplaceLat
            this.longitude = requestWorkplaceInfo.workplaceLng
        }

        val originLocation = Location("origin_workplace").apply {
            this.latitude = originWorkplaceInfo.workplaceLat
            this.longitude = originWorkplaceInfo.workplaceLng
        }

        // distanceTo gives meters as a Float, and toInt truncates it, so 12.9 m becomes 12.
        val meter = originLocation.distanceTo(requestLocation).toInt()

        return AppUtils.getDistance(meter)
    }

    fun isAddressChanged(): Boolean {
        return originWorkplaceInfo.workplaceAddress != requestWorkplaceInfo.workplaceAddress
    }

    fun isDetailAddressChanged(): Boolean {
        // A null detail address and an empty one count as the same, so null against "" returns
        // false.
        return (originWorkplaceInfo.workplaceDetailAddress
            ?: "") != (requestWorkplaceInfo.workplaceDetailAddress ?: "")
    }
}
