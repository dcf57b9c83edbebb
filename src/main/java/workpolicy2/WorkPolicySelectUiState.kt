/*
 * Pairs a count, defaulting to -1, with a nullable current work policy id.
 */
package workpolicy2

data class WorkPolicySelectUiState(
    val totalCount: Int = -1,
    val currentWorkPolicyId: String? = null
)
