/*
 * Holds one workplace entry for the first request step as an immutable, serializable value, and
 * builds its display strings again on each read. The distance text comes from AppUtils, and the
 * full address and full name add their optional parts only when those parts are non-null.
 */
package me.obteno.io.architecture.place.request.step1.model

import androidx.compose.runtime.Stable
import app.text.AppUtils
import java.io.Serializable

@Stable
data class WorkplaceUiState(
    val isMyWorkplace: Boolean,        // 나의 일터 여부
    val workplaceId: String,
    val workplaceName: String,
    val workplaceCode: String?,
    val distance: Int,
    val workplaceAddress: String,
    val workplaceDetailAddress: String?, // 상세 주소
    val lat: Double,
    val lng: Double,
    val isSelected: Boolean,
    val radius: Double,  // 반경
) : Serializable {
    val displayDistance: String get() = AppUtils.getDistance(distance)
    
    /**
     * 전체 주소 (주소 + 상세 주소)
     */
    val workplaceFullAddress: String
        get() = buildString {
            append(workplaceAddress)
            if (workplaceDetailAddress != null) {
                append(" ")
                append(workplaceDetailAddress)
            }
        }
    
    /**
     * 전체 이름 (이름 + 코드)
     */
    val workplaceFullName: String
        get() = buildString {
            append(workplaceName)
            // For name "A" and code "7" the result is "A(7)"; with a null code it is just "A".
            if (workplaceCode != null) {
                append("(")
                append(workplaceCode)
                append(")")
            }
        }
}
