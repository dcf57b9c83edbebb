/*
 * Serializable workplace state holding a name, an optional code, a base and an optional detail
 * address, and latitude and longitude for its location.
 */
package me.obteno.io.architecture.approvalV2.workplace.model

import androidx.compose.runtime.Stable
import java.io.Serializable

@Stable
data class WorkplaceUiState(
    val workplaceName: String,
    val workplaceCode: String?,
    val workplaceAddress: String,
    val workplaceDetailAddress: String?,
    val workplaceLat: Double,
    val workplaceLng: Double,
) : Serializable {
    /**
     * Appends the code in parentheses when it is non-null, e.g. "Main" and "A1" give "Main(A1)",
     * and an empty code gives "Main()"; a null code yields the name alone.
     */
    val workplaceFullName: String
        get() = workplaceCode?.let {
            "$workplaceName($workplaceCode)"
        } ?: workplaceName
}
