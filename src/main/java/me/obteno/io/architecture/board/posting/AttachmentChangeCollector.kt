package me.obteno.io.architecture.board.posting

import app.binding.BoardPostEditBinding
import kotlinx.coroutines.flow.FlowCollector

class AttachmentChangeCollector(private val fragment: BoardPostEditDialogFragment):FlowCollector<Unit> {

    // Flags the post as changed when the attached files differ from the ones originally loaded.
    override suspend fun emit(value: Unit) {
        val attachFiles =
            (fragment.viewDataBinding as BoardPostEditBinding).attachments.attachFiles
        val viewModel = fragment.viewModel as BoardPostEditViewModel
        // Any one of the three lists differing from the cached image, label and category lists is
        // enough to mark the post as changed.
        val isEditMode = viewModel.getImageList() != attachFiles.first
                || viewModel.getLabelsCache() != attachFiles.second
                || viewModel.getSelectedCategoryList() != attachFiles.third

        viewModel.setEditMode(isEditMode)
    }
}
