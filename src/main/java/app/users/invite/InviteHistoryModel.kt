/*
 * Holds the invitation history list together with a loading flag for the screen.
 */
package app.users.invite

/**
 * 초대 기록 Model
 */
data class InviteHistoryModel(
    val inviteHistory: List<InviteHistory>,
    val isLoading: Boolean,
) {
    companion object {
        /**
         * The starting state is an empty list marked as loading, not an empty result.
         */
        fun empty(): InviteHistoryModel {
            return InviteHistoryModel(
                inviteHistory = listOf(),
                isLoading = true
            )
        }
    }
}
