/*
 * Holds the display data for one workplace approval history entry, with the original and requested
 * workplace snapshots side by side. Its checks compare the two snapshots' addresses to tell
 * whether the request changed them.
 */
package v8

import me.obteno.domain.ext.me.obteno.io.shared.requset.ApprovalStatus
import me.obteno.io.architecture.approvalV2.workplace.model.UserUiState
import me.obteno.io.architecture.approvalV2.workplace.model.WorkplaceUiState

data class WorkplaceApprovalHistoryUiState(
    val approvalStatus      : ApprovalStatus?,
    val resultDt            : String?,
    val requestDt           : String,
    val requestReason       : String?,
    val rejectReason        : String?,
    val workplaceImage      : String,
    val approvalUserInfo    : UserUiState,
    val requestUserInfo     : UserUiState,
    val originWorkplaceInfo : WorkplaceUiState,
    val requestWorkplaceInfo: WorkplaceUiState
) {

	companion object {
		/**
		 * Both snapshots are built from identical values, so isWorkplaceUnchanged is true for this
		 * placeholder.
		 */
		fun empty(): WorkplaceApprovalHistoryUiState {
			return WorkplaceApprovalHistoryUiState(
				null,
				"",
				"",
				null,
				null,
				"",
				UserUiState("", "", null, "", ""),
				UserUiState("", "", null, "", ""),
				WorkplaceUiState("", null, "", null, 0.0, 0.0),
				WorkplaceUiState("", null, "", null, 0.0, 0.0)
			)
		}
	}

    fun hasAddressChanged(): Boolean {
		return originWorkplaceInfo.workplaceAddress != requestWorkplaceInfo.workplaceAddress
    }

    fun hasDetailAddressChanged(): Boolean {
		// Elvis binds tighter than !=, so null and an empty detail address count as equal. For
		// example, null against "" is not a change.
		return originWorkplaceInfo.workplaceDetailAddress ?: "" != requestWorkplaceInfo.workplaceDetailAddress ?: ""
    }

	fun isWorkplaceUnchanged(): Boolean {
		// Only the main and detail addresses are compared. Names, codes and coordinates do not
		// affect the result.
		return !hasDetailAddressChanged() && !hasAddressChanged()
	}
}
