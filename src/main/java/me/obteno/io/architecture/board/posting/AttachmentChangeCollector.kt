package me.obteno.io.architecture.board.posting

import app.binding.BoardPostEditBinding
import kotlinx.coroutines.flow.FlowCollector

class AttachmentChangeCollector(private val fragment: BoardPostEditDialogFragment):FlowCollector<Unit> {

    // Flags the post as changed when the attached files differ from the ones originally loaded.
    override suspend fun emit(value: Unit) {
        val attachFiles =
            (fragment.viewDataBinding as BoardPostEditBinding).attachView.getAttachFiles()
        val viewModel = fragment.viewModel as BoardPostEditViewModel
        // Any one of the three lists differing from the loaded images, files and videos is
        // enough to mark the post as changed.
        val isChanged = viewModel.images != attachFiles.first
                || viewModel.files != attachFiles.second
                || viewModel.videos != attachFiles.third

        viewModel.setAttachmentChanged(isChanged)
    }
}
