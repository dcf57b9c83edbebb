/*
 * Uploads each given path as a separate job launched through the view model, choosing the upload
 * type from the view model's content type. When a job finishes, it records the file as a photo
 * attachment or a file attachment, depending on isImage. A success stores the returned file id
 * with the Idle state, and a failure stores a null id with the Pending state. Jobs are stored in
 * model.uploadJobs keyed by path, so launching the same path again replaces the stored job.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2

import app.comment.ui.UploadState
import kotlinx.coroutines.CoroutineScope
import me.obteno.core.common.legacy_config.Comment.ContentsType
import me.obteno.core.common.legacy_config.File.UploadType
import me.obteno.domain.usecase.UploadFile
import me.obteno.io.ui.base.BaseViewModel
import app.resources2.StringIds
import app.result.ApiResult
import me.obteno.io.cps.R

/**
 * Starts one upload job per path and keeps each job in the view model's job map, keyed by its path.
 */
internal class BoardPostActivityViewModelUploadFileClosure(
    private val pathList: List<String>,
    private val model: BoardPostActivityViewModel,
    private val isImage: Boolean,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The passed scope is not used, since every job is started through model.launchJob.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Each path gets its own job, so one failed upload leaves the others untouched, and an
        // empty list launches nothing.
        pathList.forEach { path ->
            model.uploadJobs[path] = model.launchJob {
                when (val res = model.getUploadFileUseCase().invoke(
                    UploadFile.Params(
                        type = when (model.contentsType) {
                            // TEST and FR both map to FR_COMMENT.
                            ContentsType.TEST -> UploadType.FR_COMMENT
                            ContentsType.FR -> UploadType.FR_COMMENT
                            ContentsType.C2E -> UploadType.C2E_COMMENT
                            ContentsType.LGR -> UploadType.LGR_COMMENT
                            ContentsType.TD -> UploadType.TD_COMMENT
                        },
                        paths = listOf(path)
                    )
                )) {
                    is ApiResult.Success -> {
                        // Only one path is sent per request, so only the first returned id is
                        // used.
                        res.data.first().let { fileId ->
                            if (isImage) model.addPhotoAttachment(path, fileId, UploadState.Idle)
                            else model.updateAttachFileStateOf(path, fileId, UploadState.Idle)
                        }
                    }
                    is ApiResult.Failure -> {
                        if (isImage) {
                            // Failed image uploads also show a toast before the state is updated
                            model.getEventChannelOf().emit(
                                BaseViewModel.UiEvent.ShowToast(
                                    BaseViewModel.UiEvent.ToastParam.ResToastParam(R.string.uploadFailed)
                                )
                            )
                            model.addPhotoAttachment(path, null, UploadState.Pending)
                        }
                        else model.updateAttachFileStateOf(path, null, UploadState.Pending)
                    }
                }
            }
        }
    }
}
