/*
 * When readStringValue returns null, the call returns with no effect. Otherwise
 * ImageFileUtil.fileFrom turns the captured path into a file, which goes to the view model's
 * attachPictures as a one-item list together with the success callback.
 */
package me.obteno.io.ui.attachment

import android.content.Context

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

import util.ImageFileUtil

/**
 * 카메라 촬영 결과 경로가 있으면 사진 첨부로 전달한다.
 */
internal class IOAttachmentIOAttachmentCameraLauncherClosure1x1x1(
    private val cameraCaptureResult: MutableState<String?>,
    private val viewModel: IOAttachmentViewModel,
    private val context: Context,
    private val onPictureAttachSuccess: (String) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val capturedPath = readStringValue(cameraCaptureResult) ?: return
        viewModel.attachPictures(listOf(ImageFileUtil.fileFrom(context, capturedPath)), onPictureAttachSuccess)
    }
}
