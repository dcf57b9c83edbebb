package me.obteno.io.architecture.board.home

internal class ViewModelStartLambda (private val fragment: BoardHomeFragment) {
    /**
     * Forwards the call to the view model's Instance function.
     */
    suspend operator fun invoke() {
        fragment.viewModel.Instance()
    }
}
