/*
 * Holds who processed an item, when it was processed, and an optional memo.
 */
package attendance.punch

data class ProcessInfo(
    val processedUser: UserUiState,
    val processedTime: String,
    val memo: String?
)
