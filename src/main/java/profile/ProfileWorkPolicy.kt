/*
 * Groups a user id, an optional WorkPolicyUiModel, and a maternity status with its start and end
 * dates as strings.
 */
package profile

import me.WorkPolicyUiModel

data class ProfileWorkPolicy(
    val userId: String,
    val workPolicy: WorkPolicyUiModel?,
    val maternityStatus: String,
    val maternityStartDate: String,
    val maternityEndDate: String
)
