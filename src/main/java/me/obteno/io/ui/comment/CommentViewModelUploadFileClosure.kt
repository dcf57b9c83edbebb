/*
 * Uploads chosen files for a comment and writes each result back into the view model's attachment
 * state, using one background job per path. The view model's contents type picks the upload type.
 * The isImage flag picks whether a photo attachment is inserted or an existing attachment's status
 * is updated. On success the first returned URL is stored with state Done; on failure a toast is
 * shown and the attachment goes back to Idle with no id.
 */
package me.obteno.io.ui.comment

import app.comment.input.UploadState
import kotlinx.coroutines.CoroutineScope
import me.obteno.core.common.legacy_config.Comment
import me.obteno.core.common.legacy_config.File.UploadType
import me.obteno.domain.usecase.UploadFile
import me.obteno.io.ui.base.BaseViewModel
import app.resources2.StringIds
import app.result.ApiResult
import me.obteno.io.cps.R

/**
 * Starts one upload job per path and keeps each job in the view model's job map under its path.
 */
internal class CommentViewModelUploadFileClosure(
    private val pathList: List<String>,
    private val viewModel: CommentViewModel,
    private val isImage: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The map is keyed by path, so a repeated path replaces the stored job with the newest
        // one.
        pathList.forEach { path ->
            viewModel.uploadJobs[path] = viewModel.launchJob {
                // TEST contents upload with the FR upload type
                val upLoadFileType = when (viewModel.contentsType) {
                    // This when yields a value, so adding a ContentsType constant will not compile
                    // until it gets a branch here.
                    Comment.ContentsType.TEST, Comment.ContentsType.FR -> UploadType.FR_COMMENT
                    Comment.ContentsType.C2E -> UploadType.C2E_COMMENT
                    Comment.ContentsType.LGR -> UploadType.LGR_COMMENT
                    Comment.ContentsType.TD -> UploadType.TD_COMMENT
                }
                // Each request carries exactly one path, so the result is read as that path's
                // single URL.
                val apiResult =
                    viewModel.uploadFile.invoke(UploadFile.Request(upLoadFileType, listOf(path)))
                when (apiResult) {
                    is ApiResult.Success -> {
                        // first() throws if the success list is empty, so the service must return
                        // at least one entry.
                        val uploadUrl = apiResult.data.first()
                        if (isImage) {
                            viewModel.insertPhotoAttachmentById(
                                pathAndOrder = path,
                                uploadServiceId = uploadUrl,
                                state = UploadState.Done
                            )
                        } else {
                            viewModel.updateAttachmentStatusById(
                                pathAndOrder = path,
                                uploadServiceId = uploadUrl,
                                state = UploadState.Done
                            )
                        }
                    }

                    is ApiResult.Error -> {
                        // After the toast, the same path is written back with a null upload id and
                        // Idle state, through the same image or non-image branch as on success.
                        viewModel.eventFlow.emit(
                            BaseViewModel.UiEvent.ShowToast(
                                BaseViewModel.UiEvent.ToastParam.ResToastParam(R.string.fileUploadFailed)
                            )
                        )
                        if (isImage) {
                            viewModel.insertPhotoAttachmentById(
                                pathAndOrder = path,
                                uploadServiceId = null,
                                state = UploadState.Idle
                            )
                        } else {
                            viewModel.updateAttachmentStatusById(
                                pathAndOrder = path,
                                uploadServiceId = null,
                                state = UploadState.Idle
                            )
                        }
                    }
                }
            }
        }
    }
}
