/*
 * Holds the list of pictures, documents and videos being attached as a StateFlow and moves each
 * item through its upload states. Pictures and documents are size-checked, added as Uploading
 * placeholders, and then uploaded with one job per path. Videos are added as Encoding placeholders
 * and transcoded; TranscodeProgressCollector turns transcoder values into state changes and starts
 * the upload. Running jobs are kept in uploadJobs by path, so that removal, retry and clearAll can
 * cancel them. Most edits copy the current list, change it and publish it whole, which keeps each
 * item at its position when its state changes.
 */
package me.obteno.io.ui.attachment

import android.net.Uri
import android.webkit.MimeTypeMap
import app.comment.input.UploadState
import app.result.ApiResult
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import me.obteno.core.common.legacy_config.File.UploadType
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.config.client.ClientConfig
import me.obteno.domain.usecase.DeleteFile
import me.obteno.domain.usecase.UploadFile
import me.obteno.domain.usecase.UploadVideo
import me.obteno.domain.usecase.cache.GetFileFromUri
import app.attachment.AttachmentItem
import app.attachment.IOAttachmentUiState
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.base.BaseViewModel.UiEvent
import transcode.TranscodeGateway
import unnamed.ShopLogger
import util2.fmt
import util2.stripFractionalSeconds
import me.obteno.io.cps.R

/**
 * The assisted Factory supplies uploadType per instance, while the use cases and the transcoder
 * are injected.
 */
@HiltViewModel(assistedFactory = IOAttachmentViewModel.Factory::class)
class IOAttachmentViewModel @AssistedInject constructor(
    @Assisted private val uploadType: UploadType,
    private val uploadFile: me.obteno.domain.usecase.UploadFile,
    private val deleteFile: me.obteno.domain.usecase.DeleteFile,
    private val getFileFromUri: GetFileFromUri,
    private val uploadVideo: UploadVideo,
    private val transcodeVideo: TranscodeGateway,
) : BaseViewModel() {

    /**
     * Returned by exceptionHandler. handleException cannot suspend, so it launches a new
     * viewModelScope coroutine to emit. Any failure dismisses progress and is logged, and only an
     * IOCommonException also shows the generic error toast.
     */
    class ExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val viewModel: IOAttachmentViewModel
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            viewModel.viewModelScope.launch {
                viewModel.uiEventFlow.emit(UiEvent.DismissProgress)
                ShopLogger.instance.logTaggedDebug("CoroutineExceptionHandler", "throwable : $throwable")

                if (throwable is IOCommonException) {
                    viewModel.uiEventFlow.emit(
                        UiEvent.ShowToast(
                            UiEvent.ToastParam.ResToastParam(R.string.exceptionMessage)
                        )
                    )
                }
            }
        }
    }

    class TranscodeProgressCollector(
        private val viewModel: IOAttachmentViewModel,
        private val fileId: String,
        private val filePath: String,
        private val onPictureAttachSuccess: (String) -> Unit,
    ) : FlowCollector<Double> {
        // 101.0 and the negative values are status codes; any other value is formatted as progress.
        override suspend fun emit(value: Double) {
            if (value == 101.0)
            {
                // fileId is the transcode origin, used to find the video item by id, while
                // filePath, the transcode target, is the file that is uploaded.
                viewModel.uploadVideo(
                    origin = fileId,
                    path = filePath,
                    onPictureAttachSuccess
                )
            } else if (value == -3.0)
            {
                viewModel.updateVideoState(fileId, UploadState.Idle)
            } else if (value == -2.0)
            {
                viewModel.uiEventFlow.emit(
                    UiEvent.ShowToast(
                        UiEvent.ToastParam.ResToastParam(
                            R.string.transcodeStoppedMessage
                        )
                    )
                )
                viewModel.updateVideoState(fileId, UploadState.Idle)
            } else if (value == -1.0)
            {
                viewModel.uiEventFlow.emit(
                    UiEvent.ShowToast(
                        UiEvent.ToastParam.ResToastParam(
                            R.string.fileRemovedMessage
                        )
                    )
                )
                // Only the local list entry is dropped here; deleteFile, the server delete, is not
                // called.
                viewModel.deleteFileById(fileId)
            } else
            {
                // Every other value becomes the item's Encoding progress text, for example 37.26
                // gives "37.3" in a locale with a dot.
                val msg = String.format(ClientConfig.locale, "%.1f", value)
                viewModel.markVideoError(fileId, msg)
            }
        }
    }

    /**
     * Written only inside this class; stateFlow is the read-only view that observers collect.
     */
    private val _stateFlow: MutableStateFlow<IOAttachmentUiState> = MutableStateFlow(IOAttachmentUiState.empty())
    val stateFlow: StateFlow<IOAttachmentUiState> = _stateFlow.asStateFlow()
    /**
     * Maps a file path to the job uploading or transcoding it. Storing a new job for the same path
     * replaces the entry, so only the latest job for a path can be cancelled through this map.
     */
    private val uploadJobs: HashMap<String, Job> = HashMap()

    /**
     * Each read of this property builds a new handler object.
     */
    override val exceptionHandler: CoroutineExceptionHandler
        get() = ExceptionHandler(CoroutineExceptionHandler, this)

    /**
     * Asks the server, in its own coroutine, to delete one uploaded file by its upload id; the
     * result is not inspected.
     */
    private fun deleteFile(id: String) {
        launchSafety {
            deleteFile.invoke(DeleteFile.RequestValues(listOf(id)))
        }
    }

    // Drops the item with this id from the list, e.g. a video whose transcoded file was removed.
    private fun deleteFileById(id: String) {
        _stateFlow.update { state -> state.copy(attachItems = state.attachItems.filterNot { it.id == id }) }
    }

    /**
     * Looks up the first item with this path and, only if it is a Document, replaces every item
     * with that path with one updated copy at the first one's index. Example: [A, doc(p), B]
     * becomes [A, doc(p, Done), B].
     */
    fun updateDocument(filePath: String, uploadId: String?, newState: UploadState) {
        val currentState = stateFlow.value
        val updatedList = currentState.attachItems.toMutableList()
        val targetIndex = updatedList.indexOfFirst { it.filePath == filePath }
        // The path must be in the list; otherwise targetIndex is -1 and this lookup throws
        // IndexOutOfBoundsException.
        updatedList[targetIndex].let {
            if (it is AttachmentItem.Document) {
                updatedList.removeAll { it.filePath == filePath }
                updatedList.add(
                    index = targetIndex,
                    element = it.copy(state = newState, uploadId = uploadId)
                )
            }
        }
        _stateFlow.update { state -> state.copy(attachItems = updatedList) }

    }

    /**
     * Does the same replacement as updateDocument, but only when the first item with the path is a
     * Picture. Picture uploads use it on both success and failure.
     */
    fun updatePicture(filePath: String, uploadId: String?, newState: UploadState) {
        val currentState = stateFlow.value
        val updatedList = currentState.attachItems.toMutableList()
        val targetIndex = updatedList.indexOfFirst { it.filePath == filePath }
        updatedList[targetIndex].let {
            if (it is AttachmentItem.Picture) {
                updatedList.removeAll { it.filePath == filePath }
                updatedList.add(
                    index = targetIndex,
                    element = it.copy(state = newState, uploadId = uploadId)
                )
            }
        }
        _stateFlow.update { state -> state.copy(attachItems = updatedList) }

    }

    /**
     * Whatever its name says, this puts the matching Video into Encoding with the given text as
     * its progress. The item is matched by id: the copy is made from the last match and placed at
     * the first match's index. Nothing is published when the id is missing or the item is not a
     * Video.
     */
    private fun markVideoError(id: String, message: String) {
        val currentState = stateFlow.value
        val updatedList = currentState.attachItems.toMutableList()
        val targetIndex = updatedList.indexOfFirst { it.id == id }
        updatedList.findLast { it.id == id }?.let {
            if (it is AttachmentItem.Video) {
                updatedList.removeAll { it.id == id }
                updatedList.add(
                    index = targetIndex,
                    element = it.copy(state = UploadState.Encoding(
                        progress = message,
                    ))
                )
                _stateFlow.update { state -> state.copy(attachItems = updatedList) }
            }
        }
    }

    /**
     * Works like markVideoError but sets any state. uploadId defaults to null, so a call that
     * omits it clears any upload id stored earlier.
     */
    fun updateVideoState(id: String, newState: UploadState, uploadId: String? = null) {
        val currentState = stateFlow.value
        val updatedList = currentState.attachItems.toMutableList()
        val targetIndex = updatedList.indexOfFirst { it.id == id }
        updatedList.findLast { it.id == id }?.let {
            if (it is AttachmentItem.Video) {
                updatedList.removeAll { it.id == id }
                updatedList.add(
                    index = targetIndex,
                    element = it.copy(state = newState, uploadId = uploadId)
                )
                _stateFlow.update { state -> state.copy(attachItems = updatedList) }
            }
        }
    }

    /**
     * Launches one job per path, each sending a single-item request, and stores it in uploadJobs
     * under that path. On success the first returned id becomes the item's uploadId with state
     * Done and is passed to onSuccess; an empty result still marks Done but skips the callback. On
     * an error result a toast is shown and the item goes back to Idle with no upload id.
     */
    suspend fun uploadFile(items: List<String>, isPicture: Boolean, onSuccess: (String) -> Unit) {
        items.forEach { file ->
            uploadJobs[file] = launchSafety {
                when (val result = uploadFile.invoke(UploadFile.RequestValues(type = uploadType, items =  listOf(file)))) {
                    is ApiResult.Success -> {
                        if (isPicture) updatePicture(file, result.data.firstOrNull(), UploadState.Done)
                        else updateDocument(file, result.data.firstOrNull(), UploadState.Done)
                        result.data.firstOrNull()?.let { onSuccess(it) }
                    }
                    is ApiResult.Error -> {
                        uiEventFlow.emit(UiEvent.ShowToast(UiEvent.ToastParam.ResToastParam(R.string.se)))
                        if (isPicture) updatePicture(file, null, UploadState.Idle)
                        else updateDocument(file, null, UploadState.Idle)
                    }
                }
            }
        }
    }

    /**
     * origin is the list id and path is the transcoded file. The MIME type is looked up from the
     * file extension through MimeTypeMap, and an unknown extension throws IOCommonException inside
     * the job. On success the returned id is stored as uploadId and passed to onSuccess; on error
     * the item returns to Idle.
     */
    fun uploadVideo(origin: String, path: String, onSuccess: (String) -> Unit) {
        launchSafety {
            //change upload status
            updateVideoState(origin, UploadState.Uploading)
            val thumbnailFile = File(path)
            when (val result = uploadVideo.invoke(
                UploadVideo.RequestValues(
                    type = uploadType,
                    extension = thumbnailFile.extension,
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(thumbnailFile.extension) ?: throw IOCommonException(),
                    path = path
                )
            )) {
                is ApiResult.Success -> {
                    updateVideoState(origin, UploadState.Done, result.data)
                    onSuccess(result.data)
                }
                is ApiResult.Error -> {
                    updateVideoState(origin, UploadState.Idle)
                }
            }
        }
    }

    /**
     * Turns the Uri into a local file through the use case and casts the result, so any non-File
     * result throws ClassCastException. A file over the document limit only gets a toast.
     * Otherwise an Uploading Document whose id and filePath are both the absolute path is appended
     * and its upload starts.
     */
    fun attachDocument(uri: Uri, onSuccess: (String) -> Unit) {
        launchSafety {
            val file = getFileFromUri.invoke(GetFileFromUri.RequestValues(uri)) as File
            if (!isWithinSizeLimit(file, AttachType.DOCUMENT)) {
                uiEventFlow.emit(UiEvent.ShowToast(UiEvent.ToastParam.ResToastParam(R.string.Nn)))
                return@launchSafety
            }
            // Add placeholder item with UPLOADING state
            val currentState = stateFlow.value
            val updatedList = currentState.attachItems.toMutableList()
            updatedList.add(
                AttachmentItem.Document(
                    filePath = file.absolutePath,
                    state = UploadState.Uploading,
                    id = file.absolutePath,
                    fileSize = file.length().fmt(),
                    fileName = file.nameWithoutExtension,
                    fileExtension = file.extension
                )
            )
            _stateFlow.update { it.copy(attachItems = updatedList) }
            // Start the upload
            uploadFile(listOf(file.absolutePath), false, onSuccess)
        }
    }

    /**
     * Empty input does nothing. Each photo is size-checked while the list is mapped, and the first
     * one over 20 MiB shows a toast and ends the whole call, so no photo from the batch is added
     * or uploaded. Example: [a at 5 MiB, b at 25 MiB] adds neither.
     */
    fun attachPicture(photos: List<String>, onSuccess: (String) -> Unit) {
        if (photos.isEmpty()) return
        launchSafety {
            val currentState = stateFlow.value
            val updatedList = currentState.attachItems.toMutableList()
            val newItems = photos.map {
                val file = File(it)
                if (!isWithinSizeLimit(file, AttachType.IMAGE)) {
                    uiEventFlow.emit(UiEvent.ShowToast(UiEvent.ToastParam.ResToastParam(R.string.On, "20")))
                    return@launchSafety
                }
                AttachmentItem.Picture(
                    state = UploadState.Uploading,
                    id = it,
                    filePath = it,
                    fileSize = file.length().fmt(),
                    fileExtension = file.extension,
                    fileName = file.nameWithoutExtension
                )
            }
            updatedList.addAll(newItems)
            _stateFlow.update { state ->
                state.copy(
                    attachItems = updatedList
                )
            }
            // Start the upload
            uploadFile(photos, true, onSuccess)
        }
    }

    /**
     * Runs without launching a coroutine. It appends one Encoding placeholder per path with
     * progress "0.0", formatted for ClientConfig.locale, plus thumbnail and transcode names built
     * from stripFractionalSeconds of the path. It then starts one transcode per video.
     */
    fun attachVideos(videos: List<String>, onSuccess: (String) -> Unit) {
        if (videos.isEmpty()) return
        val currentState = stateFlow.value
        val updatedList = currentState.attachItems.toMutableList()
        val newItems = videos.map {
            val file = File(it)
            // Add placeholder item with ENCODING state
            AttachmentItem.Video(
                it,
                "${it.stripFractionalSeconds()}_thumbnail.jpeg",
                "",
                "",
                "",
                0,
                UploadState.Encoding(progress = String.format(ClientConfig.locale, "%.1f", 0.0)),
                filePath = it,
                fileSize = file.length().fmt(),
                fileExtension = file.extension,
                fileName = file.name
            )
        }
        updatedList.addAll(newItems)
        _stateFlow.update { state ->
            state.copy(
                attachItems = updatedList
            )
        }
        // Start transcoding
        videos.forEach { transcodeVideo(it, "${it.stripFractionalSeconds()}_transcode.mp4",  onSuccess) }
    }

    /**
     * Limits are in MiB (20 for images, 300 for videos, 50 for documents) and are multiplied by
     * 1024L twice, so the comparison is done in Long. Example: a document of 52,428,800 bytes
     * (exactly 50 MiB) passes, and one more byte fails. A missing file has length 0 and passes.
     */
    fun isWithinSizeLimit(file: File, type: AttachType): Boolean {
        return file.length() <= when(type) {
            AttachType.IMAGE -> 20
            AttachType.VIDEO -> 300
            AttachType.DOCUMENT -> 50
        } * 1024L * 1024L
    }

    /**
     * Nothing already uploaded is deleted on the server; only the tracked jobs and the local list
     * are cleared.
     */
    fun clearAll() {
        // Tracked upload and transcode jobs are cancelled before the list is emptied.
        uploadJobs.values.map { it.cancel() }
        uploadJobs.clear()
        _stateFlow.update { state -> state.copy(attachItems = emptyList()) }
    }

    /**
     * Cancels and forgets the job for the path. If the last item with that path already has an
     * upload id, the server deletion is requested and the id is reported through the callback for
     * the item's type; an item without an id is only dropped locally. Every item with the path is
     * then removed from the list.
     */
    fun removeAttachment(filePath: String, onPictureDeleted: (String) -> Unit, onDocumentDeleted: (String) -> Unit, onVideoDeleted: (String) -> Unit) {
        //cancel the job
        uploadJobs[filePath]?.let { if (it.isActive) it.cancel() }
        uploadJobs.remove(filePath)
        val currentState = stateFlow.value
        val updatedList = currentState.attachItems.toMutableList()
        val attachment = updatedList.findLast { it.filePath == filePath }

        attachment?.let { item ->
            when (item) {
                is AttachmentItem.Picture -> {
                    item.uploadId?.let { deleteFile(it) }
                    item.uploadId?.let(onPictureDeleted)
                }
                is AttachmentItem.Document -> {
                    item.uploadId?.let { deleteFile(it) }
                    item.uploadId?.let(onDocumentDeleted)
                }
                is AttachmentItem.Video -> {
                    item.uploadId?.let { deleteFile(it) }
                    item.uploadId?.let(onVideoDeleted)
                }
            }
        }

        updatedList.removeAll { it.filePath == filePath }
        _stateFlow.update { state -> state.copy(attachItems = updatedList) }
    }

    /**
     * The item at targetIndex must be a Document, or the cast throws. It is reset to Uploading in
     * place and then uploaded again by path.
     */
    fun retryAttachDocument(targetIndex: Int, filePath: String, onSuccess: (String) -> Unit) {
        launchSafety {
            val currentState = stateFlow.value
            val updatedList = currentState.attachItems.toMutableList()
            val document = updatedList[targetIndex] as AttachmentItem.Document
            val updatedDocument = document.copy(state = UploadState.Uploading)
            updatedList.removeAt(targetIndex)
            updatedList.add(targetIndex, updatedDocument)
            _stateFlow.update { state -> state.copy(attachItems = updatedList) }
            uploadFile(listOf(filePath), false, onSuccess)
        }
    }

    /**
     * Cancels any running job for the path. The first item with that path chooses the retry for
     * its type, which receives that item's index; a path that is not in the list returns with no
     * effect.
     */
    fun retryAttach(filePath: String, onPictureAttachSuccess: (String) -> Unit, onDocumentAttachSuccess: (String) -> Unit, onVideoAttachSuccess: (String) -> Unit) {
        uploadJobs[filePath]?.let { if (it.isActive) it.cancel() }
        uploadJobs.remove(filePath)
        val targetIndex = stateFlow.value.attachItems.indexOfFirst { it.filePath == filePath }
        if (targetIndex == -1) return
        when (val attach = stateFlow.value.attachItems[targetIndex]) {
            is AttachmentItem.Document -> retryAttachDocument(targetIndex, filePath, onDocumentAttachSuccess)
            is AttachmentItem.Picture -> retryAttachPicture(targetIndex, filePath, onPictureAttachSuccess)
            is AttachmentItem.Video -> retryAttachVideo(targetIndex, filePath, onVideoAttachSuccess)
        }
    }

    /**
     * Does the same as retryAttachDocument for a Picture at targetIndex, but takes the picture
     * upload branch.
     */
    fun retryAttachPicture(targetIndex: Int, filePath: String, onSuccess: (String) -> Unit) {
        launchSafety {
            val currentState = stateFlow.value
            val updatedList = currentState.attachItems.toMutableList()
            val picture = updatedList[targetIndex] as AttachmentItem.Picture
            val updatedPicture = picture.copy(state = UploadState.Uploading)
            updatedList.removeAt(targetIndex)
            updatedList.add(targetIndex, updatedPicture)
            _stateFlow.update { state -> state.copy(attachItems = updatedList) }
            uploadFile(listOf(filePath), true, onSuccess)
        }
    }

    /**
     * Resets the Video at targetIndex to Encoding with progress "0.0" without launching a
     * coroutine. It then transcodes again from the original path to the same target name that
     * attachVideos uses.
     */
    fun retryAttachVideo(targetIndex: Int, filePath: String, onSuccess: (String) -> Unit) {
        val currentState = stateFlow.value
        val updatedList = currentState.attachItems.toMutableList()
        val video = updatedList[targetIndex] as AttachmentItem.Video
        val updatedVideo = video.copy(state = UploadState.Encoding(progress = String.format(ClientConfig.locale, "%.1f", 0.0)))
        updatedList.removeAt(targetIndex)
        updatedList.add(targetIndex, updatedVideo)
        _stateFlow.update { state -> state.copy(attachItems = updatedList) }

        transcodeVideo(origin = filePath, target = "${filePath.stripFractionalSeconds()}_transcode.mp4", onSuccess = onSuccess)
    }

    /**
     * Stores the job under origin, replacing any earlier entry, so that clearAll, removeAttachment
     * and retryAttach can cancel the transcode. The upload that follows is launched by uploadVideo
     * and is not stored in this map.
     */
    fun transcodeVideo(origin: String, target: String, onSuccess: (String) -> Unit) {
        uploadJobs[origin] = launchSafety {
            // The transcoder reports progress and its end states as numbers, which the collector
            // turns into state updates and the upload.
            transcodeVideo.transcode(origin, target)
                .collect(TranscodeProgressCollector(this@IOAttachmentViewModel, origin, target, onSuccess))
        }
    }

    /**
     * Hilt uses this to pass uploadType in when it creates the view model.
     */
    @AssistedFactory
    interface Factory {
        fun create(uploadType: UploadType): IOAttachmentViewModel
    }

    companion object {
        /**
         * Selects the size limit that isWithinSizeLimit applies.
         */
        enum class AttachType {
            IMAGE, VIDEO, DOCUMENT
        }
    }
}
