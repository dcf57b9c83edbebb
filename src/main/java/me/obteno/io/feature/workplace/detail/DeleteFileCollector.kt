package me.obteno.io.feature.workplace.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.resources2.StringIds
import app.result.LoadState
import me.obteno.io.cps.R

/**
 * A [FlowCollector] that handles the [LoadState] emitted from a file deletion.
 *
 * It shows a message for a failed or successful deletion and triggers a refresh
 * of the file list upon success.
 *
 * @param viewModel The ViewModel instance, used to show messages and refresh the files.
 * @param scope The coroutine scope the messages are shown in.
 */
class DeleteFileCollector(
    private val viewModel: WorkplaceDetailViewModel,
    private val scope: CoroutineScope
) :
    FlowCollector<LoadState<*>> {

    /**
     * Processes the result of a file deletion based on its state.
     *
     * @param value The emitted [LoadState] object from the delete operation.
     */
    override suspend fun emit(value: LoadState<*>) {
        // The when has no else branch, so adding a new LoadState subtype would stop this from
        // compiling until it is handled here.
        when (value) {
            is LoadState.Error -> {
                // showMessage is an extension on CoroutineScope declared inside the view model, so
                // it needs the view model as receiver through with.
                with(viewModel) { scope.showMessage(R.string.fileDeleteFailed) }
            }

            // Loading is left empty, so no message or refresh happens until a final state arrives.
            LoadState.Loading -> {
                // No-op
            }

            is LoadState.Success -> {
                with(viewModel) { scope.showMessage(R.string.fileDeleted) }
                // The refresh runs only after a successful deletion, so the list keeps the deleted
                // file if deletion failed.
                viewModel.refreshFiles()
            }
        }
    }

}
