package me.obteno.io.architecture.board.home

internal class ViewModelStartLambda (private val fragment: BoardHomeFragment) {
    /**
     * Reloads the board's notices after a post changed, since the change may have added or removed
     * one.
     */
    suspend operator fun invoke() {
        fragment.viewModel.getNotice()
    }
}
